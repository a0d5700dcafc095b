/*
 * Lets a logged-in user move the account to a new phone number in two steps: request a
 * verification code, then submit it. Both steps first run validateInputs over the ID number and
 * the two phone numbers, so a change to those rules affects both requests. A successful code
 * request disables the send button and starts a 60-second countdown held in countDownTimer, which
 * re-enables the button when it finishes, and onDestroy cancels that timer. A successful change
 * ends the session with UserSession.logout and closes the screen.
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
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

@Route(path = "/activity/changephone")
public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.id_edit)
    EditText id_edit;
    @BindView(R.id.original_phone_edit)
    EditText original_phone_edit;
    @BindView(R.id.new_phone_edit)
    EditText new_phone_edit;
    @BindView(R.id.send_ver)
    TextView send_ver;
    @BindView(R.id.vercode)
    EditText vercode;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Only one countdown runs at a time: sendVerCode cancels any previous timer before replacing
     * it, and onDestroy cancels the current one so its callbacks stop touching views after the
     * screen is gone.
     */
    CountDownTimer countDownTimer;
    /**
     * Countdown length and tick spacing in milliseconds: 60 * 1000 = 60000 and 1 * 1000 = 1000,
     * which gives about sixty ticks.
     */
    private long totalMillis = 60 * 1000;
    private long intervalMillis = 1 * 1000;

    /**
     * Checks the fields in order and stops at the first failure, showing one toast and returning
     * false. Emptiness is tested on the raw text but lengths on trimmed text, so an ID of three
     * spaces passes the empty check, trims to length 0, and fails with the 18-character message.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(id_edit.getText().toString())) {
            showShortToast(getString(R.string.input_id_card));
            return false;
        }
        if (id_edit.getText().toString().trim().length() != 18) {
            showShortToast(getString(R.string.id_card_must_be_18));
            return false;
        }
        if (TextUtils.isEmpty(original_phone_edit.getText().toString())) {
            showShortToast(getString(R.string.input_original_phone));
            return false;
        }
        // Each phone number must trim to exactly 11 characters, and a wrong length reuses the same
        // prompt as an empty field.
        if (original_phone_edit.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.input_original_phone));
            return false;
        }
        if (TextUtils.isEmpty(new_phone_edit.getText().toString())) {
            showShortToast(getString(R.string.input_new_phone));
            return false;
        }
        if (new_phone_edit.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.input_new_phone));
            return false;
        }
        // Both numbers are compared after trimming, so a leading or trailing space does not make
        // two otherwise equal numbers count as different.
        if (new_phone_edit.getText().toString().trim().equals(original_phone_edit.getText().toString().trim())) {
            showShortToast(getString(R.string.new_phone_the_same));
            return false;
        }
        return true;
    }

    /**
     * Requests a code for the trimmed ID, original phone and new phone, in that order, and sends
     * nothing when validation fails.
     */
    private void sendVerCode() {
        if (!validateInputs()) return;
        HSHttpRequest.getInstance().getChangePhoneVer(id_edit.getText().toString().trim(), original_phone_edit.getText().toString().trim(), new_phone_edit.getText().toString().trim())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showShortToast(getString(R.string.ver_code_send));
                        // Removing the listener blocks repeat requests while the countdown runs,
                        // and only onFinish puts one back.
                        send_ver.setOnClickListener(null);
                        send_ver.setTextColor(getResources().getColor(R.color.text_gray));
                        if (countDownTimer!=null)
                            countDownTimer.cancel();
                        countDownTimer = new CountDownTimer(totalMillis, intervalMillis) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division truncates, so 59400 ms left shows as 59.
                                send_ver.setText(millisUntilFinished / 1000 + "秒后重试");
                            }

                            @Override
                            public void onFinish() {
                                send_ver.setTextColor(getResources().getColor(R.color.fetch_ver));
                                send_ver.setText(getString(R.string.fetch_ver));
                                // Re-arms the button with the same sendVerCode path, which
                                // validates the fields again before the next request.
                                send_ver.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendVerCode();
                                    }
                                });
                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {

                        // Error code -8 is handled apart from other codes, which show the server
                        // message as a toast.
                        if (e.code == -8) {
                            final MessageDialog messageDialog = new MessageDialog(ChangePhoneActivity.this);
                            messageDialog.setTitle(getString(R.string.dialog_title_warrning));
                            messageDialog.setContent(e.errorMessage);
                        } else {
                            showShortToast(e.errorMessage);
                        }
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This is the first send listener; sendVerCode removes it while the countdown runs and
        // onFinish installs a new one.
        send_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerCode();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit validates the same fields again because they may have changed since the
                // code was sent, and then requires a non-empty code.
                if (!validateInputs()) return;
                if (TextUtils.isEmpty(vercode.getText().toString())) {

                    showShortToast(getString(R.string.input_ver_code));
                    return;
                }
                // The argument order differs from getChangePhoneVer: ID, new phone, code, then
                // original phone.
                HSHttpRequest.getInstance().changePhone(id_edit.getText().toString().trim(), new_phone_edit.getText().toString().trim(), vercode.getText().toString().trim(), original_phone_edit.getText().toString().trim())
                        .subscribe(new HttpSubscriber<Object>() {
                            @Override
                            public void onSuccess(Object data) {

                                showShortToast(getString(R.string.phone_change_success));
                                // The session ends after a successful change, and the screen then
                                // closes.
                                UserSession.logout();
                                finish();

                            }

                            @Override
                            public void someThingWrong(ResponseErrorExcept e) {
                                // Here -995 is split from the other error codes in the same way -8
                                // is split for the code request.
                                if (e.code == -995) {
                                    final MessageDialog messageDialog = new MessageDialog(ChangePhoneActivity.this);
                                    messageDialog.setTitle(getString(R.string.dialog_title_warrning));
                                    messageDialog.setContent(e.errorMessage);
                                } else {

                                    showShortToast(e.errorMessage);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "换绑手机";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changephone;
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy means no onTick or onFinish runs against the destroyed
        // activity's views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
