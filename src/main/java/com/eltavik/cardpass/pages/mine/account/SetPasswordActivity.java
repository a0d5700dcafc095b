/*
 * Collects a new password twice and submits it to reset either the login password or, when the
 * launching Intent carries paypass=true, the payment password. The paypass flag also picks a
 * different layout. The username, phone number and verification code come from Intent extras and
 * are sent unchanged alongside the password. The two eye icons toggle masking for each field
 * independently. A successful reset logs out, posts a "resetpassword" BusMessage on the default
 * EventBus and closes.
 */
package com.eltavik.cardpass.pages.mine.account;

import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.eye)
    ImageView eye;
    @BindView(R.id.password_again)
    EditText password_again;
    @BindView(R.id.eye_again)
    ImageView eye_again;
    @BindView(R.id.sumbit)
    TextView sumbit;

    /**
     * These default to empty strings, and those are what reach the server if any extra is missing,
     * because initView runs only when all three are present.
     */
    String username = "";
    String mobile = "";
    String verifycode = "";

    /**
     * Selects both the layout and the first argument passed to resetPassword.
     */
    boolean paypass = false;

    /**
     * Track whether each field currently shows plain text; both start false, meaning masked.
     */
    boolean isShowPassword = false;
    boolean isShowPassword_again = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("paypass"))
            paypass = getIntent().getBooleanExtra("paypass", false);
        // The layout must be set after paypass is read and before ButterKnife.bind, so every bound
        // id has to exist in whichever layout is chosen.
        setContentView(paypass ? R.layout.activity_set_pay_password : R.layout.activity_set_password);
        ButterKnife.bind(this);
        setTitle("设置密码");
        if (getIntent().hasExtra("username") && getIntent().hasExtra("mobile") && getIntent().hasExtra("verifycode")) {
            initView();
        }
    }

    private void initView() {
        username = getIntent().getStringExtra("username");
        mobile = getIntent().getStringExtra("mobile");
        verifycode = getIntent().getStringExtra("verifycode");
    }

    @OnClick({R.id.sumbit, R.id.eye, R.id.eye_again})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tap flips the flag and swaps icon and input type together: masked uses
            // TYPE_TEXT_VARIATION_PASSWORD with the close icon, and visible uses
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD with z7.
            case R.id.eye:
                if (isShowPassword) {
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPassword = false;
                } else {
                    eye.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.z7));
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPassword = true;
                }
                break;
            // The same toggle for the confirmation field, with its own flag so the two fields can
            // be in different states.
            case R.id.eye_again:
                if (isShowPassword_again) {
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.close));
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowPassword_again = false;
                } else {
                    eye_again.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.z7));
                    password_again.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowPassword_again = true;
                }
                break;
            case R.id.sumbit:
                if (checkPassword()) {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Stops at the first failed rule and toasts it. All checks use trimmed text, so " abc123 "
     * counts as six characters and matches "abc123". Only a minimum length of 6 is enforced.
     */
    private boolean checkPassword() {
        if (TextUtils.isEmpty(password.getText().toString().trim())) {
            showToast("请输入密码");
        } else if (password.getText().toString().trim().length() < 6) {
            showToast("密码不得少于6位");
        } else if (TextUtils.isEmpty(password_again.getText().toString().trim())) {
            showToast("请再次输入密码");
        } else if (!password.getText().toString().trim().equals(password_again.getText().toString().trim())) {
            showToast("两次输入不一致");
        } else
            return true;
        return false;
    }

    private void resetPassword() {
        // Sends the trimmed first password; the confirmation field serves only the match check.
        HttpMethods.getInstance().resetPassword(paypass, username, mobile, verifycode, password.getText().toString().trim())
                .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
                        showToast("重置密码成功");
                        MyApplication.loginOut();
                        // Subscribers on the default EventBus receive this message only after the
                        // logout above has run.
                        EventBus.getDefault().post(new BusMessage().setMessage("resetpassword"));
                        finish();
                    }

                    @Override
                    public void onErrorH(ResponseError error) {
                        // Every error, whatever its code, builds a TipsDialog with the server
                        // message, whereas ChangePhoneActivity toasts most errors.
                        new TipsDialog(SetPasswordActivity.this).setTitle("提示")
                                .setContent(error.getErrorResponse());
                    }
                });
    }
}
