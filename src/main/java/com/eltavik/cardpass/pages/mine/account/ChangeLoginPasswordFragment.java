/*
 * First step of resetting the login password: it collects an ID card number, phone number and
 * verification code and passes them on to SetPasswordActivity. Tapping get_ver checks the phone
 * and asks the server to send a code through resetPasswordVer. On success it greys the button out
 * and detaches its listener for a 60-second countdown held in timer, and restores both when the
 * countdown ends. The next button repeats the phone check, requires a non-empty code and starts
 * SetPasswordActivity for a result. onDestroy cancels any running countdown.
 */
package com.eltavik.cardpass.pages.mine.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.fragment.BaseFragment;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

public class ChangeLoginPasswordFragment extends BaseFragment {
    @BindView(R.id.id_card)
    EditText id_card;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.vercode)
    EditText vercode;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.next)
    TextView next;
    /**
     * Root view inflated in onCreateView; the ButterKnife fields point into it.
     */
    View view;

    //    60秒倒计时
    private long waitting_time = 60 * 1000;
    /**
     * A new timer is created after each successful send and kept here so onDestroy can cancel it.
     */
    CountDownTimer timer;
    /**
     * Tick interval in milliseconds, so the button label changes about once a second.
     */
    private long de_time = 1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_change_login_pass, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The same check-then-send listener is attached again in the countdown's onFinish.
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkVer()) {
                    getVer();
                }
            }
        });
    }

    private void getVer() {
        // Both values are trimmed. checkVer looks only at the phone, so the ID card may be sent
        // empty.
        HttpMethods.getInstance()
                .resetPasswordVer(
                        id_card.getText().toString().trim(),
                        phone.getText().toString().trim()
                )
                .subscribe(new ProgressSubscriber<HttpResultNoData>(context) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
//                        发送验证码成功
                        showToast("发送验证码成功");
                        // Removing the listener stops repeat sends until onFinish restores it.
                        get_ver.setOnClickListener(null);
                        get_ver.setTextColor(getResources().getColor(R.color.text_black));
                        get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_grey_03));
                        timer = new CountDownTimer(waitting_time, de_time) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division of the remaining milliseconds, so 45,300 ms
                                // left shows 45.
                                get_ver.setText(millisUntilFinished / 1000 + "秒后重试");
                            }

                            @Override
                            public void onFinish() {

                                get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_appcolor_06));
                                get_ver.setTextColor(Color.WHITE);
                                get_ver.setText("获取验证码");
                                get_ver.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (checkVer()) {
                                            getVer();
                                        }
                                    }
                                });
                            }
                        };
                        timer.start();
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
//                        发送失败
                        switch (t.getErrorCode()) {
                            // Error code -8 goes into a TipsDialog with the server's message; any
                            // other code becomes a toast.
                            case -8:
                                new TipsDialog(context)
                                        .setTitle("提示")
                                        .setContent(t.getErrorResponse());
                                break;
                            default:
                                showToast(t.getErrorResponse());
                                break;
                        }
                    }
                });

    }

    private boolean checkVer() {
        boolean result = false;

        // The empty check uses the raw text but the length check uses the trimmed text. Three
        // spaces therefore pass the first check and fail the second with the wrong-number message.
        // Only the length of 11 is checked, not which characters are typed.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            showToast("请输入手机号");
        } else if (phone.getText().toString().trim().length() != 11) {
            showToast("请输入正确的手机号");
        } else {
            result = true;
        }
        return result;
    }

    @OnClick({R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
//                验证验证码
                if (checkVer()) {
                    if (TextUtils.isEmpty(vercode.getText().toString())) {
                        showToast("请输入验证码");
                    } else {
                        //                跳转到设置密码页
                        Intent intent = new Intent(context, SetPasswordActivity.class);
                        // The keys username, mobile and verifycode carry the trimmed ID card,
                        // phone and code, and the request code is 1.
                        intent.putExtra("username", id_card.getText().toString().trim());
                        intent.putExtra("mobile", phone.getText().toString().trim());
                        intent.putExtra("verifycode", vercode.getText().toString().trim());
                        startActivityForResult(intent, 1);
                    }
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the fragment is
        // destroyed; timer is null if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
