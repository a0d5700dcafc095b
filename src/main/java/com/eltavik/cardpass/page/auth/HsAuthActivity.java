/*
 * Form for one-card pass verification taking a card number and an id number, each with a clear
 * button that is visible only while its field holds text. Submitting validates both fields in
 * order and then sends the trimmed values through HSHttpRequest.hsAuth. On success it toasts,
 * posts a bus message and closes; on failure it toasts the server's error message. The id field is
 * displayed through MaskTransformation.
 */
package com.eltavik.cardpass.page.auth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.MaskTransformation;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/hsauth")
public class HsAuthActivity extends BaseActivity {
    @BindView(R.id.card_edit)
    EditText card_edit;
    @BindView(R.id.id_edit)
    EditText id_edit;
    @BindView(R.id.delete_rela)
    RelativeLayout delete_rela;
    @BindView(R.id.delete_rela_2)
    RelativeLayout delete_rela_2;

    @Override
    protected void initBinding() {
        super.initBinding();
        // Visibility follows every edit, so the clear button hides again once the field is
        // emptied, including when the clear button itself empties it.
        card_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    delete_rela.setVisibility(View.VISIBLE);
                } else {
                    delete_rela.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        id_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    delete_rela_2.setVisibility(View.VISIBLE);
                } else {
                    delete_rela_2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Set after the watchers are added; a transformation method changes only how id_edit draws
        // its text, and getText still returns the real characters.
        id_edit.setTransformationMethod(new MaskTransformation());
    }

    /**
     * One handler serves three ids and dispatches on the view id.
     */
    @OnClick({R.id.delete_rela, R.id.delete_rela_2, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_rela://清除卡号
                card_edit.setText("");
                break;
            case R.id.delete_rela_2://清除id
                id_edit.setText("");
                break;
            case R.id.submit:
                submitAuth();
                break;
        }
    }


    private void submitAuth() {
        // Each failed check has already shown its own toast, so returning is enough.
        if (!isInputValid()) {
            return;
        }

        // Both values are trimmed before sending, matching the trimmed card and length checks.
        HSHttpRequest.getInstance().hsAuth(card_edit.getText().toString().trim(), id_edit.getText().toString().trim()).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object o) {
                showShortToast(getString(R.string.auth_tips));
                // Posted before finish, while this activity is still running.
                BusMessagePoster.postMessage3();
                finish();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorException) {
                showShortToast(errorException.errorMessage);
            }
        });
    }

    private boolean isInputValid() {
        // Checks run in the order card, id empty, id length and stop at the first failure, so only
        // one toast shows. Example: card "abc" with id "12345" passes the first two checks and
        // fails the length check.
        if (TextUtils.isEmpty(card_edit.getText().toString().trim())) {
            showShortToast(getString(R.string.hs_card_tips_number));
            return false;
        }
        if (TextUtils.isEmpty(id_edit.getText().toString())) {
            showShortToast(getString(R.string.hs_card_tips_zh));
            return false;
        }
        // The id emptiness check above uses untrimmed text, but this one trims. An id holding only
        // spaces passes the empty check, trims to length 0 and fails here with the length message.
        if (id_edit.getText().toString().trim().length() != 18) {
            showShortToast(getString(R.string.hs_card_tips_zh_length));
            return false;
        }
        return true;
    }


    @Override
    protected String getTitleText() {
        return "一卡通实名";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        // Declares that this screen needs a network connection but no login.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hs_auth;
    }

}
