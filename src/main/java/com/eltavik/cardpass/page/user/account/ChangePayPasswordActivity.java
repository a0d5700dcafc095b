/*
 * Resets the pay password from a phone number and an SMS code, with the new password typed into a
 * PasswordDialog. get_ver validates the phone and requests a code through HSHttpRequest directly,
 * with no login step, then locks itself for a 60-second countdown. Submit validates phone and code
 * before building the dialog. The password the dialog reports goes to resetPassword with true as
 * the first argument, and success always logs out and closes the screen.
 */
package com.eltavik.cardpass.page.user.account;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.dialog.PasswordDialog;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/changepaypass")
public class ChangePayPasswordActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_paypass;
    }

    @Override
    protected String getTitleText() {
        return "重置支付密码";
    }

    @Override
    protected boolean needLogin() {
        // No login is needed, yet unlike the login-password screen, neither request here runs a
        // login call first to obtain tokens.
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.code)
    EditText code;

    private CountDownTimer countDownTimer;
    /**
     * 60000 ms lockout; with the 1000 ms tick, onTick shows the remaining whole seconds, e.g.
     * 30500 ms left shows 30.
     */
    private long totalMillis = 60 * 1000;//总的时间：60秒
    private long tickMillis = 60 * 1000 / 60;//每隔1秒钟回调一次

    @Override
    protected void initViews() {
        super.initViews();
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
        this.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordDialog();
            }
        });
    }

    private void showPasswordDialog() {
        // Same rule as sendVerifyCode: the raw text must be non-empty and the trimmed text exactly
        // 11 characters long.
        if (TextUtils.isEmpty(phonenumber.getText().toString()) ||
                phonenumber.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.phone_not_rule));
            return;
        }

        // The code is only checked for emptiness; no length or format check is made.
        if (TextUtils.isEmpty(code.getText().toString())) {
            showShortToast(getString(R.string.input_code));
            return;
        }
        // The new password is only collected here; the reset request starts when the dialog
        // reports a finished entry through its listener.
        PasswordDialog dialog = new PasswordDialog(ChangePayPasswordActivity.this, true);
        dialog.setPassEnterFinishListener(new PasswordDialog.PasswordEnterListener() {
            @Override
            public void onPasswordEntered(String password) {
                // The password reaches resetPayPassword exactly as the dialog passes it, without
                // the trimming applied to phone and code.
                resetPayPassword(password);
            }
        });
    }

    private void resetPayPassword(String password) {
        showLoadingDialog();
        HSHttpRequest.getInstance().resetPassword(true, phonenumber.getText().toString().trim(),
                code.getText().toString().trim(), password).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object s) {
                dismissLoadingDialog();
                showShortToast(getString(R.string.pay_password_update_success));
                // Unlike the login-password screen, logout is called without checking isLoggedIn
                // first.
                UserSession.logout();
                finish();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                dismissLoadingDialog();
                MessageDialog messageDialog = new MessageDialog(ChangePayPasswordActivity.this);
                messageDialog.setTitle(getString(R.string.pay_password_tips));
                messageDialog.setContent(responseErrorExcept.errorMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks do not update get_ver after destruction.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    private void sendVerifyCode() {
        if (TextUtils.isEmpty(phonenumber.getText().toString()) ||
                phonenumber.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.phone_not_rule));
            return;
        }

        /** 重置支付密码的时候 调用的是修改密码时用的接口 走的是一样的流程 */
        HSHttpRequest.getInstance().getChangePasswordVer(phonenumber.getText().toString().trim()).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object s) {
                showShortToast(getString(R.string.send_verify_success));
                // While the countdown runs, get_ver has no listener and taps do nothing; onFinish
                // restores one that calls sendVerifyCode again.
                get_ver.setOnClickListener(null);
                get_ver.setTextColor(getResources().getColor(R.color.text_grey));
                // Any earlier timer is cancelled before a new one is created, so only one
                // countdown writes to get_ver.
                if (countDownTimer!=null)
                    countDownTimer.cancel();
                countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        get_ver.setText(String.valueOf(millisUntilFinished / 1000) + "秒后重试");
                    }

                    @Override
                    public void onFinish() {
                        get_ver.setTextColor(getResources().getColor(R.color.theme_color));
                        get_ver.setText(getString(R.string.get_ver));
                        get_ver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendVerifyCode();
                            }
                        });
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                // Error code -8 builds a dialog titled with the pay-password tips string; other
                // errors become a toast with the server message.
                if (responseErrorExcept.code == -8) {
                    MessageDialog messageDialog = new MessageDialog(ChangePayPasswordActivity.this);
                    messageDialog.setTitle(getString(R.string.pay_password_tips));
                    messageDialog.setContent(responseErrorExcept.errorMessage);
                } else {
                    showShortToast(responseErrorExcept.errorMessage);
                }
            }
        });
    }
}
