/*
 * Signs a user in with phone number and password, and switches to a code-based second step when
 * the server asks for it. attemptLogin validates the inputs and calls login. Error code -991
 * reveals the code row, makes verCode non-null so later attempts must include a code, and calls
 * sendLoginRequest, which fetches tokens, requests a code and runs a 60-second resend countdown.
 * After a successful login checkAuthStatus stores the identity flag and either closes the screen
 * or offers the auth page, and onDestroy posts a bus message when that check never succeeded.
 */
package com.eltavik.cardpass.page.user.account;

import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.username_edit)
    EditText username_edit;
    @BindView(R.id.delete_rela)
    RelativeLayout delete_rela;
    @BindView(R.id.eye_image)
    ImageView eye_image;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.ver_code_lin)
    LinearLayout ver_code_lin;
    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.ver_code)
    EditText ver_code;

    /**
     * Tracks which input type the password field has; the eye toggle in onClick flips this flag
     * and the icon together.
     */
    private boolean passwordVisible;


    /**
     * Injected from the intent's "phone" extra and used only to prefill the username field.
     */
    @Autowired
    String phone;

    /**
     * Set to true only when the auth status request succeeds; onDestroy reads it.
     */
    private boolean authPassed = false;
    /**
     * Null means no code is required and login is sent without one. showVerCodeInput sets it to an
     * empty string, after which attemptLogin overwrites it with the code field's text on every
     * attempt.
     */
    private String verCode = null;

    /**
     * Called after a successful login, and it dismisses the loading dialog that attemptLogin
     * showed on both success and failure. When auth_status is false a dialog offers the auth page,
     * and both cancel and confirm close this screen, confirm only after opening auth. When
     * auth_status is true the screen closes at once.
     */
    private void checkAuthStatus() {
        ZYHttpRequest.getInstance().getAuthStatus()
                .subscribe(new HttpSubscriber<AuthBean>() {
                    @Override
                    public void onSuccess(AuthBean data) {
                        dismissLoadingDialog();
                        showShortToast(getString(R.string.login_success));
                        authPassed = true;
                        // The flag is stored before the branch, so it is saved whether or not the
                        // user is authenticated.
                        UserSession.setIdenFly(data.auth_status);
                        if (!data.auth_status) {
                            MessageDialog noAuthDialog = new MessageDialog(LoginActivity.this);
                            noAuthDialog.setTitle(getString(R.string.no_auth_title));
                            noAuthDialog.setContent(getString(R.string.no_auth_content));
                            noAuthDialog.setConfirmText(getString(R.string.goto_auth));
                            noAuthDialog.setOnCancelListener(new MessageDialog.CancelListener() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                            noAuthDialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    AppRouter.openAuth();
                                    finish();
                                }
                            });
                            return;
                        }
                        finish();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        dismissLoadingDialog();
                        showShortToast(e.errorMessage);
                    }
                });
    }

    /**
     * Resend countdown of 60000 ms with a tick every 1000 ms; at most one runs, because a new one
     * cancels the old one first.
     */
    private CountDownTimer resendTimer;
    private long totalMillis = 60 * 1000;
    private long intervalMillis = 1 * 1000;

    /**
     * Checks that the phone and password fields are not empty, then chains two requests: a login
     * call whose tokens are saved, then a code request built from the trimmed phone and the
     * trimmed password field text. Because of flatMap, the code request starts only after the
     * tokens are stored.
     */
    private void sendLoginRequest() {
        if (TextUtils.isEmpty(username_edit.getText().toString())) {
            showShortToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password_edit.getText().toString())) {
            showShortToast("请输入验证码");
            return;
        }
        ZYHttpRequest.getInstance().login(null, null, null, null)
                .flatMap(new Function<UserLoginBean, Publisher<Object>>() {
                    @Override
                    public Publisher<Object> apply(UserLoginBean userLoginBean) {
                        UserSession.saveTokens(userLoginBean);
                        return HSHttpRequest.getInstance().getLoginVerCode(username_edit.getText().toString().trim(), password_edit.getText().toString().trim());
                    }
                }).subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
                showShortToast(getString(R.string.ver_code_send));
                resend.setText(getString(R.string.ver_code_send));
                resend.setTextColor(getResources().getColor(R.color.btn_red_pressed));
                // The resend button stays inert until the countdown ends or the request fails, and
                // both of those paths install a listener that calls this method again.
                resend.setOnClickListener(null);
                if (resendTimer != null)
                    resendTimer.cancel();
                resendTimer = new CountDownTimer(totalMillis, intervalMillis) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 42700 ms left shows as 42.
                        resend.setText(millisUntilFinished / 1000 + "秒后重试");
                    }

                    @Override
                    public void onFinish() {
                        resend.setTextColor(getResources().getColor(R.color.fetch_ver));
                        resend.setText(getString(R.string.fetch_ver));
                        resend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sendLoginRequest();
                            }
                        });
                    }
                };
                resendTimer.start();
            }

            // On failure no countdown starts, so the button is re-armed immediately.
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
                resend.setTextColor(getResources().getColor(R.color.fetch_ver));
                resend.setText(getString(R.string.fetch_ver));
                resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendLoginRequest();
                    }
                });
            }
        });
    }


    /**
     * Entry into the second step for error -991: it shows the server's message, reveals the code
     * row and marks codes as required before requesting one.
     */
    private void showVerCodeInput(String errorMessage) {
        showShortToast(errorMessage);
        ver_code_lin.setVisibility(View.VISIBLE);
        verCode = "";
        sendLoginRequest();
    }

    /**
     * Requires a non-empty phone of exactly 11 characters after trimming and a non-empty password,
     * and also the code field once codes are required. The loading dialog appears only after all
     * checks pass. It is dismissed on every outcome, either here on failure or inside
     * checkAuthStatus.
     */
    private void attemptLogin() {
        final String phoneStr = username_edit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            showShortToast(getString(R.string.enter_user_name));
            return;
        }
        if (phoneStr.length() != 11) {
            showShortToast(getString(R.string.phone_must_be_11));
            return;
        }
        if (TextUtils.isEmpty(password_edit.getText().toString())) {
            showShortToast(getString(R.string.please_enter_password));
            return;
        }
        // The assignment inside the condition runs only while verCode is non-null. Before the
        // second step verCode stays null and login receives null; after it, the latest typed code
        // is sent.
        if (verCode != null && TextUtils.isEmpty(verCode = ver_code.getText().toString())) {
            showShortToast("请输入验证码");
            return;
        }
        showLoadingDialog();
        ZYHttpRequest.getInstance().login(username_edit.getText().toString().trim(), password_edit.getText().toString().trim(),
                verCode, UserSession.getExpiresIn())
                .subscribe(new HttpSubscriber<UserLoginBean>() {
                    @Override
                    public void onSuccess(UserLoginBean data) {
                        // The session is stored before the auth status request starts.
                        UserSession.login(data);
                        checkAuthStatus();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        dismissLoadingDialog();
                        // -991 is the code that switches to the verification step; the loading
                        // dialog is already dismissed, so the code request that follows runs
                        // without it.
                        if (e.code == -991) {
                            showVerCodeInput(e.errorMessage);
                            return;
                        }
                        showShortToast(e.errorMessage);
                    }
                });
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setContentText("注册");
        activityHelper.setContentTextColor(getResources().getColor(R.color.text_gray));
        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppRouter.openRegister();
            }
        });
        // Shows the clear button only while the username field has text.
        username_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //监听文字输入，只有长度大于0了，才会显示清空按钮的图标
                if (!TextUtils.isEmpty(charSequence)) {
                    delete_rela.setVisibility(View.VISIBLE);
                } else {
                    delete_rela.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // This is the first resend listener, and sendLoginRequest replaces it after each request.
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLoginRequest();
            }
        });
    }

    /**
     * Receives clicks from the four views wired by the generated binder. delete_rela clears the
     * username, eye_rela toggles password visibility, button calls attemptLogin, and help calls
     * AppRouter.openChangeLoginPass.
     */
    @OnClick({R.id.delete_rela, R.id.eye_rela, R.id.button, R.id.help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_rela:
                username_edit.setText("");
                break;
            case R.id.eye_rela:
                // Switches between the masked and visible password variations, with the closed
                // icon paired with the masked state.
                if (passwordVisible) {
                    eye_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.close));
                    //密码不可见 输入框中的内容也需要时不可见的
                    password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordVisible = false;
                } else {
                    eye_image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.open));
                    password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordVisible = true;
                }
                break;
            case R.id.button:
                attemptLogin();
                break;
            case R.id.help:
                AppRouter.openChangeLoginPass();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Posts a bus message whenever the screen closes before the auth status request succeeded,
        // whether the user backed out or the login failed.
        if (!authPassed) {
            BusMessagePoster.postMessage2();
        }
        if (resendTimer != null)
            resendTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // phone comes from the autowired injector, and a null or empty value leaves the field as
        // the layout set it.
        if (!TextUtils.isEmpty(phone)) {
            username_edit.setText(phone);
        }
    }

    @Override
    protected String getTitleText() {
        return "登陆";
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
        return R.layout.activity_login;
    }
}
