/*
 * Resets the login password from a phone number, an SMS code and a new password typed twice.
 * Tapping get_ver validates the phone and requests a code; without a session it first runs a login
 * call with null arguments and saves the returned tokens. A successful send starts a 60-second
 * countdown that disables get_ver until it ends. Submitting validates every field, always runs the
 * login-then-save-tokens step before resetPassword, and on success ends any session and closes the
 * screen; the two eye toggles switch each password field between hidden and visible text.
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

import org.reactivestreams.Publisher;

@Route(path = "/activity/changeloginpass")
public class ChangeLoginPasswordActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_loginpass;
    }

    @Override
    protected String getTitleText() {
        return "重置登陆密码";
    }

    @Override
    protected boolean needLogin() {
        // No login is required, so both requests below get tokens through a login call of their
        // own when they need them.
        return false;
    }

    @Override
    protected boolean needNetwork() {
        return false;
    }

    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_again)
    EditText password_again;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.eye_again)
    ImageView eye_again;

    private CountDownTimer countDownTimer;
    /**
     * 60 * 1000 = 60000 ms, the lockout length after a code is sent.
     */
    private long totalMillis = 60 * 1000;//总的时间：60秒
    /**
     * 60000 / 60 = 1000 ms per tick; onTick divides the remaining ms by 1000, so 45000 ms left
     * shows 45.
     */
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
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching get_ver after the activity is
        // destroyed.
        if (countDownTimer!=null)
            countDownTimer.cancel();
        super.onDestroy();
    }
    private void sendVerifyCode() {
        // isEmpty checks the raw text while the length check trims it, so "   " passes the first
        // test but fails the 11-character one, and 11 characters with spaces around them pass and
        // are sent trimmed.
        if (TextUtils.isEmpty(phonenumber.getText().toString())||
                phonenumber.getText().toString().trim().length()!=11){
            showShortToast(getString(R.string.phone_not_rule));
            return;
        }
        Publisher<Object> observable;
        // With a session the code is requested directly; without one, login runs first and its
        // tokens are saved inside flatMap, before the code request is issued.
        if (UserSession.isLoggedIn())
            observable = HSHttpRequest.getInstance().getChangePasswordVer(phonenumber.getText().toString().trim());
        else
            observable = ZYHttpRequest.getInstance().login(null, null, null, null).flatMap(new Function<UserLoginBean, Publisher<Object>>() {
                @Override
                public Publisher<Object> apply(UserLoginBean userLoginBean) {
                    UserSession.saveTokens(userLoginBean);
                    return HSHttpRequest.getInstance().getChangePasswordVer(phonenumber.getText().toString().trim());
                }
            });
        observable.subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object s) {
                showShortToast(getString(R.string.send_verify_success));
                // Removing the listener makes taps do nothing while the countdown runs; onFinish
                // puts one back.
                get_ver.setOnClickListener(null);
                get_ver.setTextColor(getResources().getColor(R.color.text_grey));
                // A previous timer is cancelled first, so two timers never write to get_ver at
                // once.
                if (countDownTimer!=null)
                    countDownTimer.cancel();
                countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        get_ver.setText(String.valueOf(millisUntilFinished / 1000)+"秒后重试");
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
                // Error code -8 builds a dialog with the server message; any other error becomes a
                // toast.
                if(responseErrorExcept.code == -8) {
                    MessageDialog messageDialog = new MessageDialog(ChangeLoginPasswordActivity.this);
                    messageDialog.setTitle(getString(R.string.tips));
                    messageDialog.setContent(responseErrorExcept.errorMessage);
                }else {
                    showShortToast(responseErrorExcept.errorMessage);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone, code,
     * password present, password at least 6 characters, confirmation present, both equal.
     */
    private void submitNewPassword() {

        if (TextUtils.isEmpty(phonenumber.getText().toString())||
                phonenumber.getText().toString().trim().length()!=11){
            showShortToast(getString(R.string.phone_not_rule));
            return;
        }

        if (TextUtils.isEmpty(code.getText().toString())){
            showShortToast(getString(R.string.input_code));
            return;
        }
        // The emptiness test uses the untrimmed text, so a password of only spaces passes here and
        // is then rejected by the trimmed length check with length 0.
        if (TextUtils.isEmpty(password.getText().toString())){
            showShortToast(getString(R.string.password_cannot_null));
            return;
        }
        // The length check, the equality check and the request all use
        // trimmed values.
        if (password.getText().toString().trim().length()<6){
            showShortToast(getString(R.string.password_not_correct));
            return;
        }
        if (TextUtils.isEmpty(password_again.getText().toString())){
            showShortToast(getString(R.string.password_again));
            return;
        }
        if (!password.getText().toString().trim().equals(password_again.getText().toString().trim())){
            showShortToast(getString(R.string.password_again_diff));
            return;
        }
        showLoadingDialog();
        // Unlike sendVerifyCode, the login call runs here even when a session exists, and its
        // tokens are saved before resetPassword is called.
        ZYHttpRequest.getInstance().login(null, null, null, null).flatMap(new Function<UserLoginBean, Publisher<Object>>() {
            @Override
            public Publisher<Object> apply(UserLoginBean userLoginBean) {
                UserSession.saveTokens(userLoginBean);
                // The first argument is false here and true in the pay-password screen; phone,
                // code and password are all sent trimmed.
                return HSHttpRequest.getInstance().resetPassword(false, phonenumber.getText().toString().trim(),
                        code.getText().toString().trim(), password.getText().toString().trim());
            }
        }).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object s) {
                dismissLoadingDialog();
                showShortToast(getString(R.string.update_sucess));
                // logout is called only when a session exists; either way the screen then closes.
                if (UserSession.isLoggedIn())
                    UserSession.logout();

                finish();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept responseErrorExcept) {
                dismissLoadingDialog();
                MessageDialog messageDialog = new MessageDialog(ChangeLoginPasswordActivity.this);
                messageDialog.setTitle(getString(R.string.tips));
                messageDialog.setContent(responseErrorExcept.errorMessage);
            }
        });
    }

    /**
     * Both flags start false and flip on each tap of their toggle, choosing the eye icon and input
     * type; they do not read the field's actual state.
     */
    boolean passwordVisible = false;
    boolean confirmVisible = false;

    @OnClick({R.id.toggle_password, R.id.toggle_password_again, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toggle_password:
                if (passwordVisible) {
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_eye));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                } else {
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_eye_open));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                }
                break;
            case R.id.toggle_password_again:
                if (confirmVisible) {
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_eye));
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmVisible = false;
                } else {
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_eye_open));
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmVisible = true;
                }
                break;
            // Submit arrives through the debounced click binding, so rapid repeated taps are
            // filtered before submitNewPassword runs.
            case R.id.submit:
               submitNewPassword();
                break;
        }
    }
}
