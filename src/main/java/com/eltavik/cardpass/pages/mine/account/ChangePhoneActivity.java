/*
 * Moves an account to a new phone number in two requests. The first request asks for a
 * verification code using the ID number, the old number and the new number. The second sends those
 * same fields plus the code to rebind the number. checkVer guards both requests, and checkSubmit
 * adds only the code check on top of it, so the field rules live in one place. A successful code
 * request locks the code button behind a 60-second CountDownTimer held in a field, which onDestroy
 * cancels; a successful rebind logs out, returns RESULT_OK and closes the screen.
 */
package com.eltavik.cardpass.pages.mine.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.id_card)
    EditText id_card;
    @BindView(R.id.old_phone)
    EditText old_phone;
    @BindView(R.id.new_phone)
    EditText new_phone;
    @BindView(R.id.vercode)
    EditText vercode;
    @BindView(R.id.get_ver)
    TextView get_ver;
    @BindView(R.id.sumbit)
    TextView sumbit;

    /**
     * Kept in a field so onDestroy can cancel it; it stays null until the first code request
     * succeeds, and each later success replaces it.
     */
    CountDownTimer timer;
    /**
     * Countdown length in milliseconds (60 seconds); with de_time at 1000 ms the timer ticks about
     * once a second.
     */
    private long waitting_time = 60 * 1000;
    private long de_time = 1000l;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        setTitle("换绑手机");

        // The code button is wired by hand rather than through @OnClick because getVer removes
        // this listener and later reinstalls it to lock the button during the countdown.
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkVer()) {
                    getVer();
                }
            }
        });
    }

    /**
     * Returns true only if every check passes; checks run in order and stop at the first failure,
     * showing one toast for it. Emptiness is tested on the raw text but length on trimmed text, so
     * an 18-character ID with surrounding spaces passes; only lengths are counted, not digits. The
     * old and new numbers must also differ after trimming.
     */
    private boolean checkVer() {
        if (TextUtils.isEmpty(id_card.getText().toString())) {
            showToast("请输入身份证号");
        } else if (id_card.getText().toString().trim().length() != 18) {
            showToast("请输入正确的身份证号");
        } else if (TextUtils.isEmpty(old_phone.getText().toString())) {
            showToast("请输入原始手机号");
        } else if (old_phone.getText().toString().trim().length() != 11) {
            showToast("请输入正确的原始手机号");
        } else if (TextUtils.isEmpty(new_phone.getText().toString())) {
            showToast("请输入新手机号");
        } else if (new_phone.getText().toString().trim().length() != 11) {
            showToast("请输入正确的新手机号");
        } else if (old_phone.getText().toString().trim().equals(new_phone.getText().toString().trim())) {
            showToast("换绑手机号相同");
        } else
            return true;
        return false;
    }

    /**
     * Reruns every checkVer rule before looking at the code, so a field edited after the code was
     * requested is still validated; the code itself is only checked for emptiness.
     */
    private boolean checkSubmit() {
        if (checkVer()) {
            if (TextUtils.isEmpty(vercode.getText().toString())) {
                showToast("请输入验证码");
            } else
                return true;
        }
        return false;
    }

    private void resetPhone() {
        // All values are trimmed; the argument order here is ID, new phone, code, old phone, which
        // differs from the order in getVer.
        HttpMethods.getInstance().resetPhone(id_card.getText().toString().trim(), new_phone.getText().toString().trim(), vercode.getText().toString().trim(), old_phone.getText().toString().trim())
                .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
                        showToast("手机号换绑成功");
                        // Logout runs before the result is set, so the caller receives RESULT_OK
                        // after the session has already been cleared.
                        MyApplication.loginOut();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onErrorH(ResponseError error) {
                        // Error code -995 builds a TipsDialog titled with a fixed title and
                        // carrying the server message; every other code shows that message as a
                        // toast.
                        switch (error.getErrorCode()) {
                            case -995:
                                new TipsDialog(ChangePhoneActivity.this).setTitle("提示")
                                        .setContent(error.getErrorResponse());
                                break;
                            default:
                                showToast(error.getErrorResponse());
                                break;
                        }
                    }
                });
    }

    /**
     * Requests a code for the trimmed ID, old and new numbers; the button is locked only on
     * success, so a failed request leaves it tappable.
     */
    private void getVer() {
        HttpMethods.getInstance().getResetPhoneVer(id_card.getText().toString().trim(), old_phone.getText().toString().trim(), new_phone.getText().toString().trim())
                .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
                        showToast("发送验证码成功");
                        // Removing the listener, rather than disabling the view, is what blocks
                        // repeat taps until onFinish reinstalls one.
                        get_ver.setOnClickListener(null);
                        get_ver.setTextColor(getResources().getColor(R.color.text_black));
                        get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_grey_03));

                        // Disable resending until the countdown ends, then restore the button
                        timer = new CountDownTimer(waitting_time, de_time) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division floors the remaining time, so with 59,600 ms
                                // left the label shows 59.
                                get_ver.setText((millisUntilFinished / 1000) + "秒后重试");
                            }

                            @Override
                            public void onFinish() {
                                get_ver.setBackground(getResources().getDrawable(R.drawable.raduis_appcolor_06));
                                get_ver.setTextColor(Color.WHITE);
                                get_ver.setText("获取验证码");
                                // The reinstalled listener matches the one set in onCreate, so a
                                // repeat request goes through the same validation.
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
                    public void onErrorH(ResponseError error) {
                        // Code -8 builds a TipsDialog with the server message; any other code
                        // becomes a toast.
                        switch (error.getErrorCode()) {
                            case -8:
                                new TipsDialog(ChangePhoneActivity.this).setTitle("信息错误")
                                        .setContent(error.getErrorResponse());
                                break;
                            default:
                                showToast(error.getErrorResponse());
                                break;
                        }
                    }
                });
    }

    /**
     * Only the submit view is bound here; the code button has its own listener.
     */
    @OnClick({R.id.sumbit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sumbit:
                if (checkSubmit()) {
                    resetPhone();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating get_ver after the screen is gone; timer is
        // null if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
