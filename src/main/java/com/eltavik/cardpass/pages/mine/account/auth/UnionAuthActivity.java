/*
 * Collects bank card number, ID number, name and phone, and sends them trimmed for UnionPay
 * identity verification. The submit button runs checkData first and calls unionAuth only when it
 * passes. On success the screen sets RESULT_OK and closes, so AuthMainActivity refreshes. On
 * failure the screen stays open for another attempt.
 */
package com.eltavik.cardpass.pages.mine.account.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

public class UnionAuthActivity extends BaseActivity {
    @BindView(R.id.card_num)
    EditText card_num;
    @BindView(R.id.idnum)
    EditText idnum;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.phone)
    EditText phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_auth);
        setTitle("银联实名认证");
        ButterKnife.bind(this);
    }

    /**
     * Only this one id is bound, so the switch has a single case.
     */
    @OnClick(R.id.sumbit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sumbit:
                if (checkData()) {
                    unionAuth();
                }
                break;
        }
    }


    private void unionAuth() {
        // Values are passed in the order card number, ID number, name, phone, each trimmed of
        // outer whitespace.
        HttpMethods.getInstance().unionAuth(card_num.getText().toString().trim(),
                idnum.getText().toString().trim(),
                username.getText().toString().trim(),
                phone.getText().toString().trim())
                .subscribe(new ProgressSubscriber<Object>(UnionAuthActivity.this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The result is set before finish so the caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        showToast("实名认证成功");
                        finish();
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        new TipsDialog(UnionAuthActivity.this)
                                .setTitle("认证失败")
                                .setContent(t.getErrorResponse());
                    }
                });
    }

    /**
     * Checks run in form order and stop at the first failure with its toast. ID and phone lengths
     * are measured after trimming, so "138 0000 0000" (13 characters) fails the 11-character phone
     * check. Card and name only need to be non-empty, so whitespace-only values pass here and are
     * sent as empty strings after trimming.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(card_num.getText().toString()))
            showToast("请输入银行卡号");
        else if (TextUtils.isEmpty(idnum.getText().toString()) || idnum.getText().toString().trim().length() != 18)
            showToast("请输入正确的身份证号");
        else if (TextUtils.isEmpty(username.getText().toString()))
            showToast("请输入姓名");
        else if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().trim().length() != 11)
            showToast("请输入正确的手机号");
        else return true;
        return false;
    }

}
