/*
 * Registers a new account by phone number, verification code and password. Tapping get_ver checks
 * the phone, then runs a login request whose result is saved to the session, then asks for a
 * registration code. On success the button is detached, and a 60-second CountDownTimer relabels it
 * until the button is reattached. The register button and the two eye buttons reach onClick
 * through the generated binding, which dispatches on view id. submitRegistration checks the form
 * and sends it, closing the screen on success, and the timer field is shared between sending and
 * onDestroy, which cancels it.
 */
package com.eltavik.cardpass.page.user.account;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Function;

/**
 * Reached through the /activity/register route; needLogin and needNetwork both return false for
 * this screen.
 */
@Route(path = "/activity/register")
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText password_again;

    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.eye_again)
    ImageView eye_again;
    /**
     * Total countdown length and tick spacing in milliseconds: 60000 with 1000 gives one label
     * update per second over one minute.
     */
    private long countDownMillis = 60000; // 60秒
    private long tickIntervalMillis = 1000; // 1秒间隔

    /**
     * Holds the running countdown so that a new send can cancel it and onDestroy can stop it; it
     * is null until the first successful send and again after destroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected String getTitleText() {
        return "注册";
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // get_ver's listener is set by hand rather than through the binding, so it can be removed
        // during the countdown and replaced in onFinish.
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCode();
            }
        });
    }

    /**
     * Chains two requests: flatMap waits for the login result, stores its tokens and only then
     * emits the verification-code request, so a failed login never reaches getRegisterVerCode and
     * both failures land in the same someThingWrong.
     */
    private void sendVerificationCode() {
        // The empty test uses the raw text while the length test trims it: a single space passes
        // the first test and fails with trimmed length 0, and an 11-digit number padded with
        // spaces passes.
        if (TextUtils.isEmpty(phonenumber.getText().toString()) ||
                phonenumber.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.phone_must_right));
            return;
        }
        //先登录并保存登录结果，再请求注册验证码
        ZYHttpRequest.getInstance()
                .login(null, null, null, null)
                .flatMap(new Function<UserLoginBean, org.reactivestreams.Publisher<Object>>() {
                    @Override
                    public org.reactivestreams.Publisher<Object> apply(UserLoginBean userLoginBean) {
                        // Runs only after login succeeds, and the tokens are saved before the code
                        // request is built.
                        UserSession.saveTokens(userLoginBean);
                        return HSHttpRequest.getInstance()
                                .getRegisterVerCode(phonenumber.getText().toString().trim());
                    }
                })
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Removing the listener blocks repeat sends for the whole countdown, and
                        // any earlier timer is cancelled before a new one starts, so two timers
                        // never write the label at once.
                        showShortToast(getString(R.string.check_phone_to_receive));
                        // 禁用按钮
                        get_ver.setOnClickListener(null);
                        get_ver.setTextColor(getResources().getColor(R.color.checked_color));
                        // 启动倒计时
                        if (countDownTimer!=null)
                            countDownTimer.cancel();
                        countDownTimer = new CountDownTimer(
                                countDownMillis, tickIntervalMillis) {

                            // Integer division truncates the remaining time, so 42,700 ms left
                            // shows 42.
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 每次倒计时间隔触发
                                get_ver.setText(millisUntilFinished / 1000 + "秒后重试");
                            }

                            // The fresh listener calls back into sendVerificationCode, so each
                            // later send repeats the whole login-then-code chain.
                            @Override
                            public void onFinish() {
                                // 倒计时结束触发
                                get_ver.setTextColor(getResources().getColor(R.color.text_color_blue));
                                get_ver.setText(getString(R.string.get_ver));
                                // 恢复点击，允许重新发送验证码
                                get_ver.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 调用重新发送验证码的逻辑
                                        sendVerificationCode();
                                    }
                                });
                            }
                        };

                        countDownTimer.start();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                        // Two server codes get their own handling; every other code just toasts
                        // the server message.
                        switch (responseErrorExcept.code) {
                            case -13:
                                // For -13, builds a dialog whose confirm action opens the phone
                                // login route with the trimmed number and finishes this activity.
                                MessageDialog messageDialog = new MessageDialog(RegisterActivity.this);
                                messageDialog.setTitle(getString(R.string.phone_is_register));
                                messageDialog.setContent(getString(R.string.phone_was_register_later));
                                messageDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        AppRouter.openLoginWithPhone(phonenumber.getText().toString().trim());
                                        finish();
                                    }
                                });
                                break;
                            case -995:
                                // Reuses the local declared in the previous case, which is in
                                // scope here but must be assigned again, for a dialog carrying the
                                // server's error message.
                                messageDialog = new MessageDialog(RegisterActivity.this);
                                messageDialog.setTitle(getString(R.string.register_error));
                                messageDialog.setContent(responseErrorExcept.errorMessage);
                                break;
                            default:
                                showShortToast(responseErrorExcept.errorMessage);
                                break;
                        }
                    }
                });
    }

    /**
     * Shared handler for the three views wired in the generated binding; get_ver is not among
     * them.
     */
    @OnClick({R.id.register, R.id.show_password, R.id.show_password_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register:
                submitRegistration();
                break;
            case R.id.show_password:
                // Each eye button flips its own flag and swaps both the decoded icon and the input
                // type, so the two fields toggle independently of each other.
                if (passwordVisible) {
                    // 切换为隐藏密码的图标
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.password_hiding));
                    // 设置密码不可见
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                } else {
                    // 切换为显示密码的图标
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.password_show));
                    // 设置密码可见
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                }
                break;
            case R.id.show_password_again:
                if (passwordAgainVisible) {
                    // 切换为隐藏密码的图标
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.password_hiding));
                    // 设置密码不可见
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordAgainVisible = false;
                } else {
                    // 切换为显示密码的图标
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.password_show));
                    // 设置密码可见
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordAgainVisible = true;
                }

                break;
        }
    }

    /**
     * Checks run in order, and the first failure toasts and returns. The length check, the
     * equality check and the request all use trimmed text.
     */
    private void submitRegistration() {
        if (TextUtils.isEmpty(phonenumber.getText().toString()) ||
                phonenumber.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.phone_must_right));
            return;
        }
        // The code is only tested for being empty, and this happens before any of the password
        // checks.
        if (TextUtils.isEmpty(code.getText().toString())) {
            showShortToast(getString(R.string.code_is_null));
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            showShortToast(getString(R.string.password_not_null));
            return;
        }
        // Trimmed length under 6 fails: " abc12 " passes the empty test but trims to 5 characters
        // and is rejected.
        if (password.getText().toString().trim().length() < 6) {
            showShortToast(getString(R.string.password_less));
            return;
        }
        if (TextUtils.isEmpty(password_again.getText().toString())) {
            showShortToast(getString(R.string.password_again_not_null));
            return;
        }
        // Both sides are trimmed before comparing, so "secret1" and "secret1 " match, and the
        // trimmed password is the one that gets sent.
        if (!(password.getText().toString().trim().equals(password_again.getText().toString().trim()))) {
            showShortToast(getString(R.string.password_dif));
            return;
        }

        // The loading dialog is shown before the request and dismissed first thing in both
        // callbacks, so neither outcome leaves it up.
        showLoadingDialog();
        HSHttpRequest.getInstance()
                .register(phonenumber.getText().toString().trim(),
                        code.getText().toString().trim(),
                        password.getText().toString().trim(),
                        "13000000000")
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        showShortToast(getString(R.string.register_success));
                        finish();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                        dismissLoadingDialog();
                        // A failure leaves the form filled in for another attempt and builds a
                        // dialog that carries the server's error message.
                        MessageDialog messageDialog = new MessageDialog(RegisterActivity.this);
                        messageDialog.setTitle(getString(R.string.register_error));
                        messageDialog.setContent(responseErrorExcept.errorMessage);
                    }
                });
    }

    /**
     * Cancelling stops onTick and onFinish from touching get_ver after the views are gone; nulling
     * marks that no timer is running.
     */
    @Override
    protected void onDestroy() {
        // 停止倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Closes this screen after the base class has handled a refresh message.
     */
    @Override
    protected void onRefreshMessage() {
        super.onRefreshMessage();
        finish();
    }

    /**
     * Visibility state for the two eye toggles; both start false, so the first tap on either one
     * takes the reveal branch.
     */
    boolean passwordVisible = false, passwordAgainVisible = false;
}
