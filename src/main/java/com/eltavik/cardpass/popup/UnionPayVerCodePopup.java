/*
 * Shows a popup that pays an order with a saved union card using an SMS verification code, then
 * hands success to a subclass. The constructor stores the card, order number and price and puts
 * the price into the layout. initView binds two buttons: one requests a code, the other sends the
 * typed code to complete payment. A successful code request disables the request button and starts
 * a 60-second countdown that re-enables it. Dismissing the popup cancels that countdown and sets
 * the activity window back to full opacity. Subclasses implement onPaySuccess, which runs after a
 * successful payment and before the popup closes.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.UnionCard;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.Map;

public abstract  class UnionPayVerCodePopup extends BasePopUp {

    /**
     * get_ver, pay, price_tx and code have no initializers. If initView runs inside the super
     * constructor, an initializer here would run afterwards and reset these fields to null.
     */
    TextView get_ver, pay;
    TextView price_tx;
    EditText code;
    /**
     * Countdown length and tick interval in milliseconds. 60 000 / 1000 gives roughly sixty ticks,
     * so the label counts down about once per second.
     */
    private long waitting_time=60 * 1000L;
    private long de_time=1000L;
    /**
     * Set on each successful code request and cleared only by the dismiss listener.
     */
    CountDownTimer timer;
    UnionCard unionCard;
    String order;
    String price;

    public UnionPayVerCodePopup(Activity context, UnionCard unionCard, String order,String price) {
        super(context);
        this.unionCard = unionCard;
        this.order=order;
        this.price=price;
        // price_tx is only assigned in initView, so this line needs the superclass constructor to
        // have inflated the layout and called initView already.
        price_tx.setText("¥"+price);
        initListener(context);
    }

    private void initListener(final Activity context) {
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the window alpha back to 1.0. It also cancels a running countdown so its
                // ticks and onFinish don't update views of a closed popup.
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1.0f;
                context.getWindow().setAttributes(lp);
                if (timer!=null) {
                    timer.cancel();
                    timer=null;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_union_vercode;
    }

    @Override
    protected void initView(View view) {

        get_ver = view.findViewById(R.id.get_ver);
        pay = view.findViewById(R.id.pay);
        price_tx= view.findViewById(R.id.price_tx);
        code=view.findViewById(R.id.code);
        get_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkVer())
                    getVer();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( checkVer()){
                    // Only an empty field is refused. pay() trims the text later, so a code made
                    // only of spaces is sent as an empty string.
                    if (TextUtils.isEmpty(code.getText().toString())){
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    pay();
                }
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns true unconditionally, so both buttons go straight on to their own checks and
     * requests.
     */
    private boolean checkVer() {
        return true;
    }

    /**
     * 获取验证码
     */
    private void getVer() {
        // Requests a code for this order with the card's token. On failure the server's error text
        // is toasted and the button stays clickable.
        HttpMethods.getInstance().getUnionPayVer(order,unionCard.getToken()).subscribe(new ProgressSubscriber<Map<String, String>>(context) {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                Toast.makeText(context, "发送验证码成功", Toast.LENGTH_SHORT).show();
                // Removing the listener is what blocks repeat requests during the countdown.
                // onFinish installs a new listener and sets back the normal background, white text
                // and label.
                get_ver.setOnClickListener(null);
                get_ver.setTextColor(context.getResources().getColor(R.color.text_black));
                get_ver.setBackground(context.getResources().getDrawable(R.drawable.raduis_grey_03));
                timer = new CountDownTimer(waitting_time, de_time) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        get_ver.setText(millisUntilFinished / 1000 + "秒后重试");
                    }

                    @Override
                    public void onFinish() {
                        get_ver.setBackground(context.getResources().getDrawable(R.drawable.raduis_appcolor_06));
                        get_ver.setTextColor(Color.WHITE);
                        get_ver.setText("获取验证码");
                        get_ver.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if ( checkVer())
                                    getVer();
                            }
                        });
                    }
                };
                timer.start();
            }

            @Override
            public void onErrorH(ResponseError t) {
                Toast.makeText(context, t.getErrorResponse(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 银联支付
     */
    private void pay() {
        // Sends the order, the card token and the trimmed code. On success the subclass hook runs
        // before dismiss, so it fires while the popup is still showing. On failure the error is
        // toasted and the popup stays open for another try.
        HttpMethods.getInstance().unionPay(order,unionCard.getToken(),code.getText().toString().trim()).subscribe(new ProgressSubscriber<HttpResultNoData>(context) {
            @Override
            public void onSuccess(HttpResultNoData httpResultNoData) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                onPaySuccess();
                dismiss();
            }

            @Override
            public void onErrorH(ResponseError t) {
                Toast.makeText(context, t.getErrorResponse(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public abstract void onPaySuccess();

    @Override
    protected void setHeight() {
        // Makes the popup's height fill its parent; the width is left to BasePopUp.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    }

}
