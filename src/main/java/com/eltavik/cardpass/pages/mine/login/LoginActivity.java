/*
 * Runs the login screen: it checks the typed user name and password, decides whether the name is
 * an 11-character phone number or an ID, and logs in through HttpMethods. A tap on login only
 * validates the form and calls CommonRequset.getAccessToken. The login request itself is sent when
 * a "token_refresh" BusMessage reaches onMessageEvent, so the activity must stay registered on
 * EventBus from onCreate to onDestroy. After a successful login the user is stored in
 * MyApplication, the real-name status is fetched, and the screen either finishes or shows a dialog
 * pointing to verification. A separate button requests an SMS code and then locks itself for sixty
 * seconds.
 */
package com.eltavik.cardpass.pages.mine.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.AuthBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UserLoginBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.pages.mine.account.ChangePasswordMainActivity;
import com.eltavik.cardpass.pages.mine.account.auth.AuthMainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity{
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.forgetpass)
    TextView forgetpass;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.eye)
    ImageView eye;
    /**
     * Row holding the code input; it is made visible only after a login fails with error -991, and
     * the code typed there is sent on the next attempt.
     */
    @BindView(R.id.vercode_lin)
    LinearLayout vercode_lin;

    //定时器
    private CountDownTimer timer;
    //倒数时间
    private long waitting_time = 60 * 1000; //六十秒
    //单位
    private long de_time = 1000; // 1 s

    /**
     * Tracks whether the password field shows plain text, starting hidden. isPhoneLogin below is
     * written by checkLogin and getVerCode and read by login() to choose loginMobile or loginID.
     */
    boolean isShowPassword = false;
    //判断当前登陆方式
    boolean isPhoneLogin = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must pair with the unregister in onDestroy; without this registration the token_refresh
        // event that triggers login() would never arrive here.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancelling the countdown stops onTick and onFinish from updating get_ver after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView() {
        setTitle("登录");
        setRightTitle("注册");
        setRightTitleOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,RegistActivity.class));
            }
        });
        // The phone extra is sent by RegistActivity when the number is already registered.
        // Visibility is set by hand because the text watcher below is attached after setText and
        // so never sees this change.
        if (getIntent().hasExtra("phone")){
            username.setText(getIntent().getStringExtra("phone"));
            delete.setVisibility(View.VISIBLE);
        }
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the name field holds text.
                if (!TextUtils.isEmpty(s)){
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This listener is swapped out later: it is cleared while the countdown runs and
        // re-created in onFinish.
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });
    }

    @OnClick({R.id.delete,R.id.eye,R.id.forgetpass,R.id.login})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.delete:
                // Clearing the text fires the watcher, which hides the delete button again.
                username.setText("");
                break;
            case R.id.eye:
                // Each tap flips the field between hidden and visible password input and swaps the
                // eye icon to match.
                if (isShowPassword){
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.close));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPassword = false;
                }else {
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.z7));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPassword = true;
                }
                break;
            case R.id.forgetpass:
                // The password-change screen is reused for a forgotten password, with the title
                // passed as an extra.
                Intent i = new Intent(this,ChangePasswordMainActivity.class);
                i.putExtra("title","忘记密码");
                startActivity(i);
                break;
            case R.id.login:
                checkLogin();
                break;
        }
    }

    private void checkLogin() {
        // Length is checked on trimmed text, so " 13912345678 " counts as 11 characters; here the
        // password only has to be non-empty.
        String username = this.username.getText().toString().trim();
        if (TextUtils.isEmpty(username)){
            showToast("请输入用户名");
        }else if (username.length() != 11 && username.length() != 18){
            showToast("请输入正确的用户名");
        }else if (TextUtils.isEmpty(password.getText().toString())){
            showToast("请输入密码");
        }else {
            // 18 characters, an ID number, logs in by ID, as the code request does. With 11 the
            // result depends on the first character. "13912345678" starts with a digit, fails
            // the match and logs in by phone. A name starting with a letter followed by letters,
            // digits 1-9, "_" or "-" logs in by ID.
            Pattern p = Pattern.compile("^[A-Za-z][A-Za-z1-9_-]+$");
            Matcher m = p.matcher(username);
            isPhoneLogin = username.length() == 11 && !m.find();
            // No login request is sent here; login() runs once a token_refresh message comes back
            // through onMessageEvent.
            CommonRequset.getAccessToken(this);
        }
    }

    /**
     * Sends the trimmed name and password, the device id, and the code field trimmed, or null when
     * it is empty, so a first attempt carries no code. The two branches handle results the same
     * way and differ only in the endpoint.
     */
    private void login() {
        if (isPhoneLogin){
            HttpMethods.getInstance().loginMobile(username.getText().toString().trim(),
                    password.getText().toString().trim(),
                    MyApplication.DeviceId,
                    TextUtils.isEmpty(code.getText().toString())?null:code.getText().toString().trim())
                    .subscribe(new ProgressSubscriber<UserLoginBean>(LoginActivity.this) {
                        @Override
                        public void onSuccess(UserLoginBean userLoginBean) {
                            // Stores the user, starts the real-name check, then broadcasts a
                            // "login" BusMessage carrying the bean; this class's own handler takes
                            // no action on "login".
                            MyApplication.userLogin(userLoginBean);
                            checkAuth();
                            EventBus.getDefault().post(new BusMessage().setMessage("login").setBean(userLoginBean));
                        }

                        @Override
                        public void onErrorH(ResponseError t) {
                            switch (t.getErrorCode()) {
                                // -991 shows the server message and reveals the code row so the
                                // user can request a code and retry.
                                case -991:
                                    showToast(t.getErrorResponse());
                                    vercode_lin.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    showToast(t.getErrorResponse());
                                    break;
                            }
                        }
                    });
        }else {
            HttpMethods.getInstance().loginID(username.getText().toString().trim(),
                    password.getText().toString().trim(),
                    MyApplication.DeviceId,
                    TextUtils.isEmpty(code.getText().toString())?null:code.getText().toString().trim())
                    .subscribe(new ProgressSubscriber<UserLoginBean>(LoginActivity.this) {
                        @Override
                        public void onSuccess(UserLoginBean userLoginBean) {
                            MyApplication.userLogin(userLoginBean);
                            checkAuth();
                            EventBus.getDefault().post(new BusMessage().setMessage("login").setBean(userLoginBean));
                        }

                        @Override
                        public void onErrorH(ResponseError t) {
                            switch (t.getErrorCode()) {
                                case -991:
                                    showToast(t.getErrorResponse());
                                    vercode_lin.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    showToast(t.getErrorResponse());
                                    break;
                            }
                        }
                    });
        }
    }

    private void checkAuth() {
        // The result code 888 is set before the request, so the caller receives it however the
        // screen closes later. A true status stores 1 and finishes, and false stores 2 and shows
        // the dialog. Error 422 is treated like false. Any other error finishes without changing
        // the stored value.
        setResult(888);
        ZYHttpMethods.getInstance().getAuthStatus().
                subscribe(new ZYProgressSubscriber<AuthBean>(this,false,false) {
                    @Override
                    public void onSuccess(AuthBean o) {
                        MyApplication.setIdenfiy(o.auth_status ? 1 : 2);
                        if (!o.auth_status){
                            showAuthDialog();
                        }else {
                            finish();
                        }
                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        if (t.getErrorCode()==422){
                            MyApplication.setIdenfiy(2);
                            showAuthDialog();
                        }else {
                            finish();
                        }
                    }
                });
    }

    private void showAuthDialog() {
        // Dismissing the dialog, whichever button was used, finishes the login screen; the submit
        // button also opens AuthMainActivity.
        new TipsDialog(this)
                .setTitle("未实名")
                .setContent("您还未实名认证，部分功能不能正常使用，为了您更好的用户体验，请前往实名认证")

                .setSubText("前往实名")
                .setOnSubLintener(new TipsDialog.OnSubListener() {
                    @Override
                    public void OnSumbit() {
                        //去认证
                        startActivity(new Intent(LoginActivity.this,AuthMainActivity.class));
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void getVerCode() {
        // Length rules: under 11 fails, 11 is a phone, 12 to 17 fails, 18 is an ID, over 18 fails.
        // Emptiness is tested on the raw text but length on the trimmed text, so a name of only
        // spaces reaches the length check and fails as 0.
        if (TextUtils.isEmpty(username.getText().toString())){
            showToast("请输入用户名");
        }else {
            String username_ = username.getText().toString().trim();
            if (username_.length() < 11 || (username_.length() > 11 && username_.length() != 18)){
                showToast("请输入正确的用户名");
            }else if (TextUtils.isEmpty(password.getText().toString())){
                showToast("请输入密码");
            }else {
                //11 位为手机号登陆，18 位为身份证登陆
                if (username_.length() > 11){
                    isPhoneLogin = false;
                }else {
                    isPhoneLogin = true;
                }
                // After the checks above, exactly one of the first two arguments is non-null: the
                // first slot for 18 characters, the second for 11.
                HttpMethods.getInstance().getLoginVerCode(username.getText().toString().trim().length()>11?username.getText().toString().trim():null,
                        username.getText().toString().trim().length() == 11?username.getText().toString().trim():null,
                        password.getText().toString().trim())
                        .subscribe(new ProgressSubscriber<HttpResultNoData>(LoginActivity.this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResult) {
                        showToast("发送验证码成功");
                        // With no listener, taps do nothing until onFinish puts one back.
                        get_ver.setOnClickListener(null);
                        get_ver.setTextColor(getResources().getColor(R.color.text_black));
                        get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_grey_03));
                        // Counts down 60000 ms in steps of 1000 ms.
                        timer = new CountDownTimer(waitting_time,de_time) {
                            @Override
                            public void onTick(long l) {
                                // Integer division drops the fraction, e.g. 59400 ms left shows
                                // "59".
                                get_ver.setText(l/1000+"秒后重试");
                            }
                            @Override
                            public void onFinish() {
                                get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_appcolor_06));
                                get_ver.setTextColor(Color.WHITE);
                                get_ver.setText("获取验证码");
                                get_ver.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getVerCode();
                                    }
                                });
                            }
                        };
                        timer.start();
                    }
                    @Override
                    public void onErrorH(ResponseError t) {
                        // Appending "" turns a null message into the text "null" instead of
                        // passing null.
                        showToast(t.getErrorResponse()+"");
                    }
                });
            }
        }
    }

    /**
     * Runs on the main thread, so login() starts its request and updates the UI there. A
     * "token_refresh" message sends the login with whatever isPhoneLogin holds at that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "login":
                break;
            case "token_refresh":
                login();
                break;
        }
    }
}
