/*
 * Screen for binding a UnionPay card for payment. The send_ver button validates card number, ID
 * number and phone, then requests a verification code. On success it stores the returned order
 * number and starts a 60-second countdown that disables the button until it ends. The submit
 * button validates again and requires a code. It then sends card, phone, code, order number and ID
 * through HSHttpRequest and finishes on success. onDestroy cancels any running countdown.
 */
package com.eltavik.cardpass.page.charge;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.Map;

@Route(path = "/activity/addcunioncard")
public class AddUnionCardActivity extends BaseActivity {

    @BindView(R.id.card_edit)
    EditText card_edit;
    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.id_edit)
    EditText id_edit;
    @BindView(R.id.send_ver)
    TextView send_ver;
    @BindView(R.id.vercode)
    EditText vercode;

    /**
     * 60,000 ms in total with a 1,000 ms tick, so onTick updates roughly once per remaining
     * second.
     */
    private long totalMillis = 1 * 60 * 1000;
    private long tickInterval = 1 * 1000;
    /**
     * Only one timer is held at a time; requestVerCode cancels the previous one before replacing
     * it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Empty until a code request succeeds, then the server's "orderno" value, which is sent back
     * with the bind request. Submitting before any code request sends the empty string.
     */
    private String orderNo = "";

    /**
     * All five values are trimmed. There is no loading dialog, and a failure only shows a toast,
     * leaving the form filled for another try.
     */
    private void submitUnionCard() {
        HSHttpRequest.getInstance().addUnionCard(
                card_edit.getText().toString().trim(), phone_edit.getText().toString().trim(),
                vercode.getText().toString().trim(), orderNo, id_edit.getText().toString().trim())
                .subscribe(new HttpSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        showShortToast(getString(R.string.unioncard_bind_succ_tip));
                        finish();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        showShortToast(except.errorMessage);
                    }
                });
    }

    @OnClick(R.id.submit_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.submit_btn) {
            if (!validateInputs()) {
                return;
            }
            // The code is tested for emptiness untrimmed, so whitespace passes here; it is trimmed
            // only when sent.
            if (TextUtils.isEmpty(vercode.getText().toString())) {
                showShortToast(getString(R.string.pls_input_right_ver_tip));
                return;
            }
            submitUnionCard();
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. The card
     * number is checked only for emptiness after trimming, and the ID and phone number need exact trimmed lengths
     * of 18 and 11.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(card_edit.getText().toString().trim())) {
            showShortToast(getString(R.string.pls_input_cardno_tip));
            return false;
        }

        if (TextUtils.isEmpty(id_edit.getText().toString())) {
            showShortToast(getString(R.string.pls_input_car_id_tip));
            return false;
        }

        if (id_edit.getText().toString().trim().length() != 18) {
            showShortToast(getString(R.string.pls_input_right_carid_tip));
            return false;
        }

        if (TextUtils.isEmpty(phone_edit.getText().toString())) {
            showShortToast(getString(R.string.pls_input_phone_tip));
            return false;
        }

        // Only the trimmed length is checked: 10 or 12 characters fail, 11 pass, and the
        // characters are not required to be digits.
        if (phone_edit.getText().toString().trim().length() != 11) {
            showShortToast(getString(R.string.pls_right_phone_tip));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from updating send_ver after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Initial listener; it is removed while a countdown runs, and onFinish installs an
        // equivalent one.
        send_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateInputs()){
                    requestVerCode();
                }
            }
        });
    }

    private void requestVerCode() {
        HSHttpRequest.getInstance().getAddUnionCardVer(card_edit.getText().toString().trim(), phone_edit.getText().toString().trim())
                .subscribe(new HttpSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> stringStringMap) {
                        showShortToast(getString(R.string.ver_send_succ_tip));
                        // If the response has no "orderno" key, orderNo becomes null and is passed
                        // to addUnionCard as is.
                        orderNo = stringStringMap.get("orderno");

                        //改变获取验证码按钮的状态，使其不可点击并设置文字为ms秒后重试
                        send_ver.setOnClickListener(null);
                        send_ver.setTextColor(getResources().getColor(R.color.text_hint));
                        // Cancels an earlier countdown so two timers never write to send_ver at
                        // once.
                        if (countDownTimer!=null)
                            countDownTimer.cancel();
                        countDownTimer = new CountDownTimer(totalMillis, tickInterval) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Integer division floors the seconds, e.g. 59,400 ms remaining
                                // shows 59.
                                send_ver.setText(millisUntilFinished / 1000 + "秒后重试");
                            }

                            @Override
                            public void onFinish() {
                                //当60秒计数结束的时候设置为正常的状态。
                                send_ver.setTextColor(getResources().getColor(R.color.text_explain));
                                send_ver.setText(getString(R.string.get_ver_tip));
                                // Restores the same validate-then-request behaviour set up in
                                // initViews, so the code can be requested again.
                                send_ver.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(validateInputs()){
                                            requestVerCode();
                                        }
                                    }
                                });
                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        // On failure the listener is left in place, so the user can request a code
                        // again right away.
                        showShortToast(except.errorMessage);
                    }
                });
    }

    @Override
    protected String getTitleText() {
        return "添加支付银联卡";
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
        return R.layout.activity_add_union_card;
    }
}
