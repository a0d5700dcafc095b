/*
 * Runs the registration screen: it requests a registration SMS code for an 11-character phone
 * number, checks the form, and submits it through HttpMethods.register. The code button uses the
 * same 60-second lock as the login screen. Error -13 offers to open LoginActivity with the number
 * filled in. The activity is registered on EventBus from onCreate to onDestroy and closes itself
 * on a "login_success" message.
 */
package com.eltavik.cardpass.pages.mine.login;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.phonenumber)
    EditText phonenumber;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.id_card)
    EditText id_card;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.eye_again)
    ImageView eye_again;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password_again)
    EditText password_again;
    /**
     * Optional; when filled it must differ from the phone number.
     */
    @BindView(R.id.referee)
    EditText referee;

    //定时器
    private CountDownTimer timer;
    //倒数时间
    private long waitting_time = 60 * 1000; //六十秒
    //单位
    private long de_time = 1000; // 1 s

    /**
     * Each eye icon toggles only its own field, so the two password fields can be shown or hidden
     * separately.
     */
    boolean isShowPassword = false;
    boolean isShowPassword_again = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setTitle("注册");
        // This listener is cleared while the countdown runs and re-created in onFinish.
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });
    }

    @OnClick({R.id.eye,R.id.eye_again,R.id.register})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.eye:
                // Flips between hidden and visible password input and swaps the icon to match.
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
            case R.id.eye_again:
                if (isShowPassword_again){
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.close));
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPassword_again = false;
                }else {
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.z7));
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPassword_again = true;
                }
                break;
            case R.id.register:
                register();
                break;
        }
    }

    private void getVerCode() {
        // Only the phone is checked: it must be non-empty and exactly 11 characters after
        // trimming. id_card is sent trimmed and may be empty.
        if (!TextUtils.isEmpty(phonenumber.getText().toString())&&phonenumber.getText().toString().trim().length() == 11){
            HttpMethods.getInstance().getRegVerifyCode(phonenumber.getText().toString().trim(),id_card.getText().toString().trim())
                    .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                        @Override
                        public void onSuccess(HttpResultNoData s) {
                            showToast("发送验证码成功");
                            // With no listener, taps do nothing until onFinish restores one.
                            get_ver.setOnClickListener(null);
                            get_ver.setTextColor(getResources().getColor(R.color.text_black));
                            get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_grey_03));
                            timer = new CountDownTimer(waitting_time,de_time) {
                                @Override
                                public void onTick(long l) {
                                    // Integer division drops the fraction, e.g. 59400 ms left
                                    // shows "59".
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
                            switch (t.getErrorCode()){
                                // -13 means the number is already registered. Confirming opens
                                // LoginActivity with the number as the phone extra, which fills
                                // its user name field.
                                case -13:
                                    new TipsDialog(RegistActivity.this)
                                            .setTitle("提示")
                                            .setContent("手机号码已注册，是否现在登录？")
                                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                @Override
                                                public void OnSumbit() {
                                                    Intent i = new Intent(RegistActivity.this,LoginActivity.class);
                                                    i.putExtra("phone",phonenumber.getText().toString().trim());
                                                    startActivity(i);
                                                }
                                            });
                                    break;
                                // -995 builds a dialog with the server's own message instead of a
                                // toast.
                                case -995:
                                    new TipsDialog(RegistActivity.this)
                                            .setTitle("提示")
                                            .setContent(t.getErrorResponse());
                                    break;
                                default:
                                    showToast(t.getErrorResponse());
                                    break;
                            }
                        }
                    });
        }else {
            showToast("请输入正确手机号");
        }
    }

    private void register() {
        // Checks run in order and stop at the first failure with one toast: an 11-character phone,
        // a code, a password, a trimmed password of at least 6 characters, a confirmation, equal
        // trimmed passwords, and a referee different from the phone. For example, "abc12" fails
        // the length check, while "abc123" and "abc123 " count as equal.
        if (!TextUtils.isEmpty(phonenumber.getText().toString())&&phonenumber.getText().toString().trim().length() == 11){
            if (TextUtils.isEmpty(code.getText().toString())){
                showToast("请输入验证码");
            }else if (TextUtils.isEmpty(password.getText().toString())){
                showToast("请输入密码");
            }else if (password.getText().toString().trim().length() < 6){
                showToast("密码长度不得小于6位");
            }else if (TextUtils.isEmpty(password_again.getText().toString())){
                showToast("请确认密码");
            }else if (!password.getText().toString().trim().equals(password_again.getText().toString().trim())){
                showToast("两次输入不一致");
            }else if (!TextUtils.isEmpty(referee.getText().toString()) && phonenumber.getText().toString().trim().equals(referee.getText().toString().trim())){
                showToast("推荐人与注册人不得一致");
            } else {
                // Arguments go in the order ID, phone, code, password, referee; the referee is
                // sent trimmed even when empty.
                HttpMethods.getInstance().register(id_card.getText().toString().trim(),
                        phonenumber.getText().toString().trim(),
                        code.getText().toString().trim(),
                        password.getText().toString().trim(),
                        referee.getText().toString().trim())
                        .subscribe(new ProgressSubscriber<HttpResultNoData>(RegistActivity.this) {
                            @Override
                            public void onSuccess(HttpResultNoData s) {
                                // On success the screen closes; on failure it stays open and the
                                // server message is put into a dialog.
                                showToast("注册成功");
                                finish();
                            }

                            @Override
                            public void onErrorH(ResponseError t) {
                                new TipsDialog(RegistActivity.this)
                                        .setTitle("提示")
                                        .setContent(t.getErrorResponse());
                            }
                        });
            }
        }else {
            showToast("请输入正确手机号");
        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        // Only "login_success" has an effect, closing this screen; any other message is ignored.
        switch (message.getMessage()) {
            case "login_success":
                finish();
                break;
        }
    }
}
