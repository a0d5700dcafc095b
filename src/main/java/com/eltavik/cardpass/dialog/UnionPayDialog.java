/*
 * A payment dialog for one card and order. The user requests a verification code, types it in and
 * submits, and each step calls the server through HSHttpRequest. After a code is sent, the send
 * button is locked for a 60-second countdown, and closing the dialog cancels any running
 * countdown. A successful payment calls onPaySuccess and closes both the loading dialog and this
 * one. A failure shows the server message and keeps the dialog open.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.UnionCardBean;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.Map;

public abstract class UnionPayDialog extends BaseDialog {
    /**
     * Countdown length and tick interval for the resend lock: 60000 ms in 1000 ms steps.
     */
    private long timeoutMillis = 60 * 1000;
    private long intervalMillis = 1000;
    private UnionCardBean card;

    private String orderId;
    private String price;

    private TextView priceView;
    private TextView submitButton;
    private TextView sendCodeButton;
    private EditText codeInput;
    private CountDownTimer countDownTimer;
    Context context;

    public UnionPayDialog(Activity activity, UnionCardBean card, String orderId, String price) {
        super(activity);
        this.context = activity;
        this.card = card;
        this.orderId = orderId;
        this.price = price;
        // initViews only wires views and listeners. loadingDialog is created after it, which works
        // because pay() can only run from a later button tap.
        initViews();
        ImageInfoDialog dialog = new ImageInfoDialog(getContext());
        dialog.withInfo("支付中");
        loadingDialog = dialog;
    }

    /**
     * Asks the server to send a code for this order and card token. On success the button is
     * locked by removing its listener and greying it, and a fresh timer replaces any previous one.
     * On failure only a toast is shown, and the button stays usable.
     */
    private void requestCode() {
        HSHttpRequest.getInstance().getUnionPayVer(orderId, card.getToken())
                .subscribe(new HttpSubscriber<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> stringStringMap) {
                        Toast.makeText(context, context.getString(R.string.get_code_success),
                                Toast.LENGTH_SHORT).show();
                        sendCodeButton.setOnClickListener(null);
                        sendCodeButton.setTextColor(context
                                .getResources().getColor(R.color.colorHint));
                        sendCodeButton.setBackground(context.getResources()
                                .getDrawable(R.drawable.shape_code_unable));
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
                            @Override
                            public void onFinish() {
                                sendCodeButton.setBackground(context.
                                        getResources().getDrawable(R.drawable.shape_code));
                                sendCodeButton.setTextColor(Color.WHITE);
                                sendCodeButton.setText("获取验证码");
                                sendCodeButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        requestCode();
                                    }
                                });
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left by integer division: 45500 ms shows 45
                                // followed by the retry text.
                                sendCodeButton.setText((millisUntilFinished / 1000) + "秒后重试");
                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept errorExcept) {
                        Toast.makeText(context, errorExcept.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected boolean cancelAble() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_union_pay;
    }

    ImageInfoDialog loadingDialog;


    /**
     * The code is trimmed before sending, matching the empty check in the submit handler.
     */
    private void pay() {
        loadingDialog.show();
        HSHttpRequest.getInstance().payUnion(orderId, card.getToken(), codeInput.getText().toString().trim())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        Toast.makeText(context, context.getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                        loadingDialog.dismiss();
                        UnionPayDialog.this.dismiss();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept errorExcept) {
                        loadingDialog.dismiss();
                        Toast.makeText(context, errorExcept.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    protected void initViews() {
        sendCodeButton = findViewById(R.id.code);
        submitButton = findViewById(R.id.btn_paid);
        priceView = findViewById(R.id.price);
        codeInput = findViewById(R.id.cun_card);
        // The price string is shown as given after a yuan sign, so 12.50 becomes ¥12.50. No
        // formatting is applied.
        priceView.setText("¥" + price);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is rejected with a toast before any request is
                // made.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    Toast.makeText(context, context.getString(R.string.code_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                pay();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Cancelling and clearing the timer on dismiss stops its callbacks from changing the
        // button after the dialog has closed.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    public abstract void onPaySuccess();
}
