/*
 * Collects a verification code for reporting a card lost. The constructor shows the dialog, swaps
 * in its layout and wires the buttons. Tapping the fetch button asks the server to send a code for
 * cardno. On success that button is disabled and greyed, and a 60-second CountDownTimer counts
 * down on it before restoring it. Submitting passes the trimmed, non-empty code to the OnSubmit
 * callback and closes the dialog; cancel only closes it.
 */
package com.eltavik.cardpass.dialog;

import android.app.AlertDialog;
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
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

/**
 * function 卡挂失输入验证码的dialog
 */
public class CardLostVerCodeDialog extends AlertDialog {
    OnSubmit onSubmit;
    String cardno;
    EditText code;
    TextView get_ver, sumbit, cancel;
    /**
     * Null until a code has been sent successfully; each later successful request replaces it with
     * a new timer.
     */
    private CountDownTimer timer;
    /**
     * Countdown length and tick interval in milliseconds: 60000 with a 1000 tick gives one label
     * update per second for one minute.
     */
    private long waitting_time = 60000; // 设置时长：1分钟
    private long de_time = 1000;

    public CardLostVerCodeDialog(Context context, String cardno, OnSubmit onSubmit) {
        super(context);
        this.cardno = cardno;
        this.onSubmit = onSubmit;
        // Giving the AlertDialog an input view before show() keeps it from blocking the soft
        // keyboard, which the layout's code field needs.
        setView(new EditText(context));
        show();
        // show() must come first so the window exists when its content is replaced, and initView's
        // lookups find views only in this layout.
        getWindow().setContentView(R.layout.dialog_card_lost_ver);
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // submit or cancel.
        setCancelable(false);
        initView();
    }

    private void initView() {
        code = (EditText) findViewById(R.id.code);
        get_ver = (TextView) findViewById(R.id.get_ver);
        sumbit = (TextView) findViewById(R.id.sumbit);
        cancel = (TextView) findViewById(R.id.cancel);

        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });

        sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty, and the trimmed text is what gets
                // passed on.
                if (TextUtils.isEmpty(code.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    onSubmit.verInputFinish(code.getText().toString().trim());
                    dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * function 获取验证码
     */
    private void getVerCode() {
        HttpMethods.getInstance().getLosCardVer(cardno)
                .subscribe(new ProgressSubscriber<HttpResultNoData>(getContext()) {
                    @Override
                    public void onSuccess(HttpResultNoData data) {
                        Toast.makeText(CardLostVerCodeDialog.this.getContext(), "发送验证码成功", Toast.LENGTH_SHORT).show();

                        // Removing the listener stops repeated taps from requesting more codes
                        // while the countdown runs.
                        get_ver.setOnClickListener(null);
                        get_ver.setTextColor(CardLostVerCodeDialog.this.getContext().getResources().getColor(R.color.text_black));
                        get_ver.setBackground(CardLostVerCodeDialog.this.getContext().getResources().getDrawable(R.drawable.raduis_grey_03));

                        timer = new CountDownTimer(waitting_time, de_time) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Shows whole seconds left, rounded down: 59990 ms left gives
                                // "59秒后重试".
                                get_ver.setText((millisUntilFinished / 1000) + "秒后重试");
                            }

                            @Override
                            public void onFinish() {
                                get_ver.setBackground(CardLostVerCodeDialog.this.getContext().getResources().getDrawable(R.drawable.raduis_appcolor_06));
                                get_ver.setTextColor(Color.WHITE);
                                get_ver.setText("获取验证码");
                                // Puts back the same click action so the user can request a new
                                // code once the wait is over.
                                get_ver.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getVerCode();
                                    }
                                });
                            }
                        };
                        timer.start();
                    }

                    @Override
                    public void onErrorH(ResponseError e) {
                        // On failure the button keeps its listener and no countdown starts, so the
                        // user can retry at once.
                        Toast.makeText(CardLostVerCodeDialog.this.getContext(), e.getErrorResponse(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Receives the trimmed verification code when the user submits.
     */
    public interface OnSubmit {
        void verInputFinish(String code);
    }
}
