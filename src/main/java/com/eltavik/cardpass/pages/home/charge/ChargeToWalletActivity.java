/*
 * Lets the user top up a wallet: they pick or type an amount and one of three payment ways, then
 * the activity asks the server for a charge order number and sends it down the path chosen by
 * charge_way. The card path fetches saved cards and shows a card-choosing popup. The Alipay path
 * fetches an order string and runs payV2 on a worker thread, passing the result back through
 * mHandler. The third path fetches order data, gets a server sign and calls PaymentTask. The
 * success handlers in mHandler, the card popup and onActivityResult each broadcast
 * "onUserMoneyChange", post a "charge" BusMessage carrying price, and finish.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bestpay.app.PaymentTask;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.UnionCard;
import com.eltavik.cardpass.bean.UserChargeOrderBean;
import com.eltavik.cardpass.bean.YiChargeBean;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.popup.UnionPayChooseCardPopUp;
import com.eltavik.cardpass.bean.AliPayResult;
import com.eltavik.cardpass.helper.PayOrderBuilder;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChargeToWalletActivity extends BaseActivity {


    /**
     * Lowest amount checkInfo accepts; any parsed value below it, including 0 and negatives, is
     * rejected.
     */
    private final float MIN_CHARGE_PRICE = (float) 0.01;

    /**
     * Starts at 1, so the card path is used if no payment radio is ever tapped. The radio
     * listeners overwrite it, and getChargeNo reads it only once the order number arrives.
     */
    private int charge_way = 1;                     //充值方式  1、银联卡 2、支付宝 3、益支宝
    /**
     * The what code that routes the Alipay result from the pay thread to mHandler; handleMessage
     * ignores every other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Amount as a two-decimal string, set by getChargeNo before the order request and sent as the
     * BusMessage bean on success; it stays "0" until the first charge attempt.
     */
    private String price = "0";

    /**
     * Built in initView with the no-argument Handler constructor from onCreate, so handleMessage
     * runs on the main thread and may update the UI.
     */
    private Handler mHandler;

    @BindView(R.id.radiogroup) RadioGroup radiogroup;
    @BindView(R.id.money) EditText money;
    @BindView(R.id.pay_alipay_radio) RadioButton pay_alipay_radio;
    @BindView(R.id.pay_union_radio) RadioButton pay_union_radio;
    @BindView(R.id.alipay_charge_lin) LinearLayout alipay_charge_lin;
    @BindView(R.id.union_charge_lin) LinearLayout union_charge_lin;
    @BindView(R.id.charge) TextView charge;
    @BindView(R.id.alipaysale) TextView alipaysale;
    @BindView(R.id.unionsale) TextView unionsale;
    @BindView(R.id.yisale) TextView yisale;
    @BindView(R.id.alipay_sale_lin) LinearLayout alipay_sale_lin;
    @BindView(R.id.union_sale_lin) LinearLayout union_sale_lin;
    @BindView(R.id.yi_charge_lin) LinearLayout yi_charge_lin;
    @BindView(R.id.yi_sale_lin) LinearLayout yi_sale_lin;
    @BindView(R.id.yi_alipay_radio) RadioButton yi_alipay_radio;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_wallet);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // initView then relies on the bound fields.
        ButterKnife.bind(this);
        setTitle("充值");
        initView();
        // Fetches the promo texts; the charge flow does not wait for them.
        getSaleInfo();
    }

    /**
     * Loads app settings and shows the promo row for each payment way whose entry has text: id 3
     * fills the card row, 4 the Alipay row, 5 the third row. Other ids and empty texts are
     * skipped, and no row is ever hidden here.
     */
    private void getSaleInfo() {
        ZYHttpMethods.getInstance().getAppSettings().subscribe(new ProgressSubscriber<AppSettingBean>(this) {
            @Override
            public void onErrorH(ResponseError t) {

            }

            @Override
            public void onSuccess(AppSettingBean appSettingBean) {
                // If two entries share an id, the later non-empty one wins, since each overwrites
                // the text.
                for (AppSettingBean.ListBean listBean : appSettingBean.getList()) {
                    if (listBean.getId() == 3 && !TextUtils.isEmpty(listBean.getContent_text())) {
                        union_sale_lin.setVisibility(View.VISIBLE);
                        unionsale.setText(listBean.getContent_text());
                    }
                    if (listBean.getId() == 4 && !TextUtils.isEmpty(listBean.getContent_text())) {
                        alipay_sale_lin.setVisibility(View.VISIBLE);
                        alipaysale.setText(listBean.getContent_text());
                    }
                    if (listBean.getId() == 5 && !TextUtils.isEmpty(listBean.getContent_text())) {
                        yi_sale_lin.setVisibility(View.VISIBLE);
                        yisale.setText(listBean.getContent_text());

                    }
                }
            }
        });
    }

    private void initView() {
        // A preset only fills the amount field, so the user can still edit it; checkInfo and
        // getChargeNo read only the field. Any other checked id, including -1 when the check is
        // cleared, leaves the field unchanged.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radio_1:
                        money.setText("10");
                        break;
                    case R.id.radio_2:
                        money.setText("20");
                        break;
                    case R.id.radio_3:
                        money.setText("50");
                        break;
                    case R.id.radio_4:
                        money.setText("100");
                        break;
                }
            }
        });
        // The three payment radios are not in one RadioGroup, so each listener unchecks the other
        // two to keep a single choice. Unchecking fires their listeners with b false, which then
        // do nothing.
        pay_alipay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    charge_way = 2;
                    pay_union_radio.setChecked(false);
                    yi_alipay_radio.setChecked(false);
                }
            }
        });
        pay_union_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    charge_way = 1;
                    pay_alipay_radio.setChecked(false);
                    yi_alipay_radio.setChecked(false);
                }
            }
        });
        yi_alipay_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    charge_way = 3;
                    pay_union_radio.setChecked(false);
                    pay_alipay_radio.setChecked(false);
                }
            }
        });

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showToast("支付成功");
                            // Lets other screens refresh the balance; the same broadcast and
                            // BusMessage pair follows every successful payment.
                            sendBroadcast(new Intent("onUserMoneyChange"));
                            EventBus.getDefault().post(new BusMessage().setMessage("charge").setBean(price));

                            finish();
                        } else {
                            // Any other status shows the failure toast and keeps the screen open
                            // for a retry.
                            showToast("支付失败");

                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    /**
     * A row tap checks its radio, and the radio's listener then sets charge_way. The charge button
     * validates the amount before it starts the order request.
     */
    @OnClick({R.id.charge, R.id.alipay_charge_lin, R.id.union_charge_lin, R.id.yi_charge_lin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.alipay_charge_lin:
                pay_alipay_radio.setChecked(true);
                break;
            case R.id.charge:
                if (checkInfo()) {
                    getChargeNo();
                }
                break;
            case R.id.union_charge_lin:
                pay_union_radio.setChecked(true);
                break;
            case R.id.yi_charge_lin:
                yi_alipay_radio.setChecked(true);
                break;
        }
    }


    /**
     * Returns true only when the amount parses as a float of at least MIN_CHARGE_PRICE. Example:
     * "" shows the enter-amount toast; "  " is not empty, but after trimming it fails to parse and
     * shows the invalid toast; "abc" throws and is invalid; "0.005" is below the minimum; "12.5"
     * passes.
     */
    private boolean checkInfo() {
        boolean result = false;
        if (TextUtils.isEmpty(money.getText().toString())) {
            showToast("请输入金额");
        } else {
            try {
                if (Float.parseFloat(money.getText().toString().trim()) < MIN_CHARGE_PRICE) {
                    showToast("充值金额不合法");
                } else {
                    result = true;
                }
            } catch (Exception e) {
                showToast("充值金额不合法");
            }
        }
        return result;
    }

    private void getChargeNo() {
        // Truncates to two decimals without rounding up: "12.349" becomes "12.34", "5" becomes
        // "5.00", and "0.019" becomes "0.01".
        price = new BigDecimal(money.getText().toString().trim()).setScale(2, RoundingMode.DOWN).toString();
        HttpMethods.getInstance().getUserChargeOrder(price)
                .filter(new Predicate<List<UserChargeOrderBean>>() {
                    @Override
                    public boolean test(List<UserChargeOrderBean> userChargeOrderBeen) throws Exception {
                        // An empty order list is filtered out, so onSuccess never runs and no
                        // payment starts.
                        return userChargeOrderBeen.size() > 0;
                    }
                })
                .map(new Function<List<UserChargeOrderBean>, UserChargeOrderBean>() {
                    @Override
                    public UserChargeOrderBean apply(List<UserChargeOrderBean> userChargeOrderBeen) throws Exception {
                        // When several orders come back, only the first is used.
                        return userChargeOrderBeen.get(0);
                    }
                })
                .subscribe(new ProgressSubscriber<UserChargeOrderBean>(this) {
                    @Override
                    public void onSuccess(UserChargeOrderBean userChargeOrderBean) {
                        // charge_way is read when the order arrives, so a radio changed during the
                        // request takes effect; a value outside 1 to 3 starts nothing.
                        switch (charge_way) {
                            case 1:
                                chargeUnion(userChargeOrderBean.getOrderno());
                                break;
                            case 2:
                                chargeAli(userChargeOrderBean.getOrderno());
                                break;
                            case 3:
                                chargeYi(userChargeOrderBean.getOrderno());
                                break;
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        showToast(t.getErrorResponse());

                    }

                });
    }

    /**
     * Fetches the order data for the order number and passes it to getYiSign; an error only shows
     * a toast.
     */
    private void chargeYi(final String orderno) {
        HttpMethods.getInstance().yiCharge(orderno).subscribe(new ProgressSubscriber<YiChargeBean>(this) {
            @Override
            public void onSuccess(YiChargeBean yiChargeBean) {
                getYiSign(yiChargeBean);
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());

            }
        });
    }

    /**
     * Time reported by onOrderReady while the sign query is built; getYiSign pairs it with the
     * sign the server returns.
     */
    private String yiSignedTime = "";

    private void getYiSign(final YiChargeBean yiChargeBean) {
        // The query sent for signing comes from buildQueryAndNotify; its callback's signed value
        // is unused here, and only the time is kept.
        HttpMethods.getInstance().getYiSign(new PayOrderBuilder(yiChargeBean).buildQueryAndNotify(new PayOrderBuilder.PayCallback() {
            @Override
            public void onOrderReady(String signed, String time) {
                yiSignedTime = time;
            }
        })).subscribe(new ProgressSubscriber<Map<String, String>>(this) {
            @Override
            public void onSuccess(Map<String, String> stringStringMap) {
                // If the response lacks a "sign" key, Map.get returns null and that null is passed
                // on to buildSignedParams.
                PaymentTask paymentTask = new PaymentTask(ChargeToWalletActivity.this);
                // Builds a new PayOrderBuilder from the same bean, combining the server "sign" entry
                // with the stored sign time.
                paymentTask.pay(new PayOrderBuilder(yiChargeBean).buildSignedParams(stringStringMap.get("sign"), yiSignedTime));
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    /**
     * Fetches the order string for Alipay and hands it to aliPay; an error only shows a toast.
     */
    private void chargeAli(String order) {
        HttpMethods.getInstance().getAliPayInfo(order).subscribe(new ProgressSubscriber<String>(this) {
            @Override
            public void onSuccess(String s) {
                aliPay(s);
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());

            }

        });
    }


    /**
     * Last map returned by payV2, written on the pay thread. mHandler reads the copy sent in the
     * message, not this field.
     */
    private Map<String, String> result;

    private void aliPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeToWalletActivity.this);
                // payV2 blocks until the payment UI returns its result map, which is why it runs
                // on the new thread and not on the main one.
                result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Queues the result on the main thread, where handleMessage decides between the
                // success and failure toasts.
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void chargeUnion(final String order) {
        getUnionCards(order);
    }

    /**
     * With at least one saved card, shows a popup anchored on the charge button that gets the
     * order number and price; its onPaySuccess broadcasts, posts and finishes like the other paths
     * but shows no toast. With no cards, it builds a TipsDialog whose submit opens
     * AddUnionCardActivity with request code 1.
     */
    private void getUnionCards(final String order) {
        HttpMethods.getInstance().getUnionCards().subscribe(new ProgressSubscriber<List<UnionCard>>(this) {
            @Override
            public void onSuccess(List<UnionCard> unionCards) {
                if (unionCards.size() > 0) {
                    new UnionPayChooseCardPopUp(ChargeToWalletActivity.this, charge, unionCards, order, price) {
                        @Override
                        public void onPaySuccess() {
                            sendBroadcast(new Intent("onUserMoneyChange"));
                            EventBus.getDefault().post(new BusMessage().setMessage("charge").setBean(price));
                            ChargeToWalletActivity.this.finish();
                        }
                    }.showPopupWindow(charge);
                } else {
                    new TipsDialog(ChargeToWalletActivity.this)
                            .setTitle("尚未添加银行卡")
                            .setContent("您尚未添加银行卡，是否现在添加")
                            .setSubText("添加")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    startActivityForResult(new Intent(ChargeToWalletActivity.this, AddUnionCardActivity.class), 1);
                                }
                            });
                }
            }

            @Override
            public void onErrorH(ResponseError t) {
                showToast(t.getErrorResponse());

            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                if (data.hasExtra("pay_result")) {
                    String payResult = data.getExtras().getString("pay_result");
                    // A pay_result other than the three listed values does nothing.
                    switch (payResult) {
                        case "success":
                            showToast("支付成功");
                            sendBroadcast(new Intent("onUserMoneyChange"));
                            EventBus.getDefault().post(new BusMessage().setMessage("charge").setBean(price));
                            finish();
                            break;
                        case "fail":
                            showToast("支付失败");
                            break;
                        case "cancel":
                            showToast("支付取消");
                            break;
                    }
                }
            }
            // Code 1000 with RESULT_OK counts as success and needs no extra.
            if (requestCode == 1000) {
                showToast("支付成功");
                sendBroadcast(new Intent("onUserMoneyChange"));
                EventBus.getDefault().post(new BusMessage().setMessage("charge").setBean(price));
                finish();
            }
        } else {
            // For code 1000, result code 0 (RESULT_CANCELED), 512 and 1 each show their own toast;
            // any other code is silent.
            if (requestCode == 1000) {
                switch (resultCode) {
                    case 512:
                        showToast("已受理");
                        break;
                    case 0:
                        showToast("取消支付");
                        break;
                    case 1:
                        showToast("支付失败");
                        break;
                }
            }
        }
    }
}
