/*
 * Lets the user register a card by entering a card number, an ID number and an optional tag, then
 * sends them through HSHttpRequest.addCard. Tapping a history row copies its text into a field.
 * Tapping submit runs validation first and sends nothing if validation fails. On success the page
 * shows a toast, posts a bus message through BusMessagePoster.postMessage6 and closes; on failure
 * it shows the server's message and stays open so the user can retry.
 */
package com.eltavik.cardpass.page.cardpackage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/addcard")
public class AddCardActivity extends BaseActivity {
    /**
     * AddCardActivity_ViewBinding assigns these fields directly, so they must stay non-private.
     */
    @BindView(R.id.card_no_edit)
    EditText card_no_edit;
    @BindView(R.id.id_no_edit)
    EditText id_no_edit;
    @BindView(R.id.tag_edit)
    EditText tag_edit;

    @Override
    protected String getTitleText() {
        return "添加卡片";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addcard;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    /**
     * Card number only has to be non-empty after trimming. The ID number must be exactly 18 characters after
     * trimming, so surrounding spaces are accepted and trimmed again before sending.
     */
    private boolean validateInput() {
        // Checks stop at the first bad field, so one tap shows at most one toast, and the ID field
        // is only checked once the card number is present.
        if (TextUtils.isEmpty(card_no_edit.getText().toString().trim())) {
            showShortToast("请输入卡号");
            return false;
        } else if (TextUtils.isEmpty(id_no_edit.getText().toString())
                || id_no_edit.getText().toString().trim().length() != 18) {
            showShortToast("请输入正确身份证号");
            return false;
        } else {
            return true;
        }
    }

    private void submitCard() {
        if (!validateInput()) return;
        // Arguments go in the order card number, tag, ID number; the card and ID numbers are
        // trimmed, but a non-empty tag is sent exactly as typed.
        HSHttpRequest.getInstance().addCard(
                card_no_edit.getText().toString().trim(),
                TextUtils.isEmpty(tag_edit.getText().toString()) ? "" : tag_edit.getText().toString(),
                id_no_edit.getText().toString().trim()
        ).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                showShortToast("添加卡片成功");
                // Posted before finish(), so the message goes out before the page closes.
                BusMessagePoster.postMessage6();
                finish();
            }
        });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText("添加卡片");
    }

    /**
     * One handler serves all five views; the binding class attaches it to each id listed here, and
     * the switch routes each click by view id.
     */
    @OnClick({R.id.card_no_history, R.id.id_no_history, R.id.tag_history_1, R.id.tag_history_2, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_no_history:
                card_no_edit.setText(((TextView) view).getText());
                break;
            case R.id.id_no_history:
                id_no_edit.setText(((TextView) view).getText());
                break;
            case R.id.tag_history_1:
            case R.id.tag_history_2:
                // Every history view must be a TextView. Its text goes into the field that matches
                // the row that was tapped.
                TextView textView = (TextView) view;
                tag_edit.setText(textView.getText());
                break;
            case R.id.submit:
                submitCard();
                break;
        }
    }
}
