/*
 * Collects a card number, an id number, a name and a phone number, checks them, and sends them to
 * unionAuth. validateInputs stops at the first failing field and shows that field's toast.
 * submitUnionAuth runs validation, then shows a loading dialog. On success it toasts, posts a bus
 * message and closes the page; on an error it only dismisses the dialog and toasts the server
 * message. The submit button is wired to this in initBinding.
 */
package com.eltavik.cardpass.page.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/unionauth")
public class UnionAuthActivity extends BaseActivity {

    @BindView(R.id.card_edit)
    TextView card_edit;
    @BindView(R.id.id_edit)
    TextView id_edit;
    @BindView(R.id.name_edit)
    TextView name_edit;
    @BindView(R.id.phone_edit)
    TextView phone_edit;

    /**
     * Checks run top to bottom and return at the first failure, so each tap shows at most one
     * toast. Emptiness is tested on the raw text and length on the trimmed text, so an id of two
     * spaces passes the empty check and then fails because its trimmed length is 0, not 18.
     */
    private boolean validateInputs() {
        if(TextUtils.isEmpty(card_edit.getText().toString())) {
            showShortToast(getString(R.string.plz_union_card));
            return false;
        }
        if(TextUtils.isEmpty(id_edit.getText().toString())) {
            showShortToast(getString(R.string.plz_id_card));
            return false;
        }
        // Only the length is checked: 17 or 19 characters are rejected, but any 18 characters
        // pass, digits or not.
        if(id_edit.getText().toString().trim().length() != 18) {
            showShortToast(getString(R.string.plz_true_id_card));
            return false;
        }
        if(TextUtils.isEmpty(name_edit.getText().toString())) {
            showShortToast(getString(R.string.plz_username));
            return false;
        }
        if(TextUtils.isEmpty(phone_edit.getText().toString())) {
            showShortToast(getString(R.string.plz_phone));
            return false;
        }
        // The same rule applies to the phone number: "138 0000 0000" trims to 13 characters and is
        // rejected.
        if(phone_edit.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.plz_true_phone));
            return false;
        }
        return true;
    }

    private void submitUnionAuth() {
        if(!validateInputs()) {
            return;
        }
        showLoadingDialog();
        // Values are trimmed again here, matching what the length checks measured.
        HSHttpRequest.getInstance().unionAuth(card_edit.getText().toString().trim(),
                id_edit.getText().toString().trim(),
                name_edit.getText().toString().trim(),
                phone_edit.getText().toString().trim())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The loading dialog is dismissed on both outcomes, so it never stays over
                        // the page.
                        dismissLoadingDialog();
                        showShortToast(getString(R.string.query_sucess));
                        BusMessagePoster.postMessage3();
                        finish();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept error) {
                        dismissLoadingDialog();
                        showShortToast(error.errorMessage);
                    }
                });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitUnionAuth();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "银联实名";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_union_auth;
    }
}
