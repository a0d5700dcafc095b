/*
 * Runs the top-up screen: the user picks or types an amount, chooses one of four payment channels,
 * and the activity creates a charge order on the server and hands that order number to the chosen
 * channel's SDK. loadData fetches the refund configuration, whose limits checkInput and showRule
 * depend on; until it arrives both show a retry dialog instead. The radio listeners in initViews
 * keep payType in step with the checked channel, and createOrder reads it to dispatch to
 * payByUnionPay, payByAlipay, payByYi or payByWechat. Alipay results come back from a worker
 * thread through handler; a success posts a bus message and shows a toast.
 */
package com.eltavik.cardpass.page.charge;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.bestpay.app.PaymentTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.AliPayResult;
import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.bean.RefundConfigBean;
import com.eltavik.cardpass.bean.UnionCardBean;
import com.eltavik.cardpass.bean.WXPayBean;
import com.eltavik.cardpass.bean.YiChargeBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.dialog.UnionCardDialog;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.PayOrderBuilder;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.functions.Predicate;

import org.reactivestreams.Publisher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

@Route(path = "/activity/charge")
public class ChargeActivity extends BaseActivity {
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.pay_union_radio)
    RadioButton pay_union_radio;
    @BindView(R.id.pay_ali_radio)
    RadioButton pay_ali_radio;
    @BindView(R.id.pay_wx_radio)
    RadioButton pay_wx_radio;
    @BindView(R.id.pay_yi_radio)
    RadioButton pay_yi_radio;
    @BindView(R.id.rule)
    TextView rule;

    /**
     * Channel code read by createOrder: 1 is the union_pay card flow, 2 Alipay, 3 payByYi, 4
     * WeChat. It starts at 1 so a union card charge is the default before any radio is touched.
     */
    private int payType = 1;

    /**
     * Stays null until the getRefundConfig request succeeds; a failed request leaves it null, and
     * checkInput and showRule test for that before reading any limit.
     */
    private RefundConfigBean refundConfig;
    /**
     * Written in the flatMap stage of payByYi and read in its subscriber, because the subscriber
     * only receives the sign map and not the bean.
     */
    private YiChargeBean yiCharge;
    /**
     * The amount string sent when the order is created, truncated to two decimals; payByUnionPay
     * passes this same value to the card dialog.
     */
    private String amount = "0";
    /**
     * Filled by the PayOrderBuilder callback in payByYi and combined with the server's sign when
     * the payment content is built.
     */
    private String yiSign = "";
    private IWXAPI wxApi;
    private UnionCardDialog unionDialog;

    @Override
    protected void initBinding() {
        super.initBinding();

        // Sets up the title bar; its secondary action opens the refund screen through AppRouter.
        ActivityViewHelper helper = activityHelper;
        helper.setTitleText(getString(R.string.charge));
        helper.setTitleTextColor(getResources().getColor(R.color.white));
        helper.setRootBackgroundColor(getResources().getColor(R.color.main_color));
        helper.setSecondaryText("提现");
        helper.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openRefund();
            }
        });
        helper.build();
        // The WXAPI handle is created once here, and payByWechat sends every WeChat payment
        // request through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void onSecondaryMessage() {
        super.onSecondaryMessage();
        finish();
    }

    @Override
    protected String getTitleText() {
        return "充值";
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            switch (resultCode) {
                case -1:
                    BusMessagePoster.postMessage4();
                    showShortToast(getString(R.string.charge_success));
                    break;
                case 1:
                    showShortToast("支付失败");
                    break;
                case 0:
                    showShortToast("取消支付");
                    break;
            }
        }
    }

    @OnClick({R.id.union_pay, R.id.ali_pay, R.id.yi_pay, R.id.wx_pay, R.id.charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.union_pay:
                pay_union_radio.setChecked(true);
                break;
            case R.id.ali_pay:
                pay_ali_radio.setChecked(true);
                break;
            case R.id.yi_pay:
                pay_yi_radio.setChecked(true);
                break;
            case R.id.wx_pay:
                pay_wx_radio.setChecked(true);
                break;
            case R.id.charge:
                if (checkInput()) createOrder();
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        CardHttpRequest.getInstance().getRefundConfig().subscribe(new HttpSubscriber<RefundConfigBean>() {
            @Override
            public void onSuccess(RefundConfigBean configBean) {
                refundConfig = configBean;
            }

            @Override
            public void someThingWrong(ResponseErrorExcept exception) {

            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        rule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tt1:
                        edit_money.setText("10");
                        break;
                    case R.id.tt2:
                        edit_money.setText("20");
                        break;
                    case R.id.tt3:
                        edit_money.setText("50");
                        break;
                    case R.id.tt4:
                        edit_money.setText("100");
                        break;
                }
            }
        });


        // The four channel radios are unchecked by hand, so they behave as a single choice.
        // Setting the others to false fires their listeners with isChecked false, and those
        // listeners do nothing, so there is no loop of updates.
        pay_ali_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 2;
                    pay_union_radio.setChecked(false);
                    pay_yi_radio.setChecked(false);
                    pay_wx_radio.setChecked(false);
                }
            }
        });
        pay_wx_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 4;
                    pay_union_radio.setChecked(false);
                    pay_ali_radio.setChecked(false);
                    pay_yi_radio.setChecked(false);
                }
            }
        });
        pay_union_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 1;
                    pay_ali_radio.setChecked(false);
                    pay_yi_radio.setChecked(false);
                    pay_wx_radio.setChecked(false);
                }
            }
        });
        pay_yi_radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payType = 3;
                    pay_union_radio.setChecked(false);
                    pay_ali_radio.setChecked(false);
                    pay_wx_radio.setChecked(false);
                }
            }
        });
        // Runs after the listener is attached, so the default preset puts "20" into edit_money
        // when the screen opens.
        radio_group.check(R.id.tt2);
    }

    @OnClick(R.id.rule)
    void showRule() {
        if (refundConfig == null) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("获取充值配置失败");
            messageDialog.setContent("获取充值信息失败，请点击重试");
            messageDialog.setConfirmText("重试");
            messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loadData();
                }
            });
            return;
        }
        String msg = "示例卡APP充值操作额度为：\n1.充值单笔金额上限不超过" + refundConfig.getPayLimit() + "元，账户余额不超过" + refundConfig.getBalanceLimit() + "元 \n" +
                "2.提现单日金额上限不超过" + refundConfig.getDailyRefundLimit() + "元，单月提现金额上限" + refundConfig.getMonthlyRefundLimit() + "元";
        MessageDialog message = new MessageDialog(this);
        message.setTitle("充值提现说明");
        message.setContent(msg);
        message.setConfirmText("我知道了");
        message.setCancelText("关闭");
    }

    /**
     * Returns true only when the amount is a number of at least 0.01, the config has loaded and
     * the amount does not exceed the balance limit.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(edit_money.getText().toString())) {
            showShortToast("请输入金额");
            return false;
        }
        // Text made only of spaces passes the isEmpty check, but trimming gives an empty string,
        // parseFloat throws, and the catch reports the amount as invalid.
        try {
            float m = Float.parseFloat(edit_money.getText().toString().trim());
            if (m < 0.01F) {
                showShortToast("充值金额不合法");
                return false;
            }
        } catch (Exception e) {
            showShortToast("充值金额不合法");
            return false;
        }

        if (refundConfig == null) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("获取充值配置失败");
            messageDialog.setContent("获取充值信息失败，请点击重试");
            messageDialog.setConfirmText("重试");
            messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    loadData();
                }
            });
            return false;
        }
        // BigDecimal gives an exact comparison against the balance limit. For example, input 150
        // against a limit of 100 gives compareTo 1, so the limit dialog is built and the method
        // returns false; input 100 gives 0 and passes.
        BigDecimal input = new BigDecimal(edit_money.getText().toString().trim());
        BigDecimal compare = new BigDecimal(String.valueOf(refundConfig.getBalanceLimit()));
        if (input.compareTo(compare) > 0) {
            String message = "示例卡APP充值操作额度为：\n" +
                    "充值单笔金额上限不超过" + refundConfig.getPayLimit() + "元，账户余额不超过" + refundConfig.getBalanceLimit() + "元";
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setTitle("充值金额大于限定额度");
            messageDialog.setContent(message);
            messageDialog.setConfirmText("修改金额");
            messageDialog.setCancelText("关闭");
            return false;
        }

        return true;
    }

    /**
     * Creates the server order for the entered amount, then dispatches on payType. Each pay method
     * starts its own request with the order number.
     */
    private void createOrder() {
        showLoadingDialog();
        // Scale 2 with RoundingMode.DOWN truncates the amount: "12.349" becomes "12.34" and "10"
        // becomes "10.00".
        amount = new BigDecimal(edit_money.getText().toString().trim()).setScale(2, RoundingMode.DOWN).toString();
        // An empty order list is filtered out, so onSuccess is never reached; otherwise only the
        // first order is used.
        HSHttpRequest.getInstance().creatUserChargeOrder(amount).filter(new Predicate<List<ChargeOrderBean>>() {
            @Override
            public boolean test(List<ChargeOrderBean> orders) {
                return orders.size() > 0;
            }
        }).map(new io.reactivex.functions.Function<List<ChargeOrderBean>, ChargeOrderBean>() {
            @Override
            public ChargeOrderBean apply(List<ChargeOrderBean> orders) {
                return orders.get(0);
            }
        }).subscribe(new HttpSubscriber<ChargeOrderBean>() {
            @Override
            public void onSuccess(ChargeOrderBean chargeOrderBean) {
                dismissLoadingDialog();
                switch (payType) {
                    case 1:
                        payByUnionPay(chargeOrderBean.getOrderno());
                        break;
                    case 2:
                        payByAlipay(chargeOrderBean.getOrderno());
                        break;
                    case 3:
                        payByYi(chargeOrderBean.getOrderno());
                        break;
                    case 4:
                        payByWechat(chargeOrderBean.getOrderno());
                        break;
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept exception) {
                dismissLoadingDialog();
                // A server error whose message starts with this prefix is shown as the
                // balance-limit explanation, but only when the config is present. Any other error
                // is shown as a toast of the raw message.
                if (exception.errorMessage.startsWith("余额后") && refundConfig != null) {
                    String message = "无法充值所输入的金额，账户余额不得大于" + refundConfig.getBalanceLimit() + "元";
                    MessageDialog messageDialog = new MessageDialog(ChargeActivity.this);
                    messageDialog.setTitle("余额超限");
                    messageDialog.setContent(message);
                    messageDialog.setConfirmText("我知道了");
                    messageDialog.setCancelText("关闭");
                } else {
                    showShortToast(exception.errorMessage);
                }
            }
        });
    }

    /**
     * Makes two chained requests: it first fetches the order bean, from which PayOrderBuilder
     * builds the data to be signed, and then requests the server sign. The signed content is then
     * passed to PaymentTask.pay.
     */
    private void payByYi(String orderNo) {
        HSHttpRequest.getInstance().getYiPayStr(orderNo).flatMap(new io.reactivex.functions.Function<YiChargeBean, Publisher<Map<String, String>>>() {
            @Override
            public Publisher<Map<String, String>> apply(YiChargeBean yiChargeBean) {
                yiCharge = yiChargeBean;
                return HSHttpRequest.getInstance().getYiSign(new PayOrderBuilder(yiChargeBean).buildQueryAndNotify(new PayOrderBuilder.PayCallback() {
                    @Override
                    public void onOrderReady(String payUrl, String signData) {
                        yiSign = signData;
                    }
                }));
            }
        }).subscribe(new HttpSubscriber<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                // The sign from the second request is combined with the locally kept yiSign and
                // yiCharge to build the final payment string.
                String content = new PayOrderBuilder(yiCharge).buildSignedParams(map.get("sign"), yiSign);
                PaymentTask task = new PaymentTask(ChargeActivity.this);
                task.pay(content);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept exception) {
                showShortToast(exception.errorMessage);
            }
        });
    }

    /**
     * The server returns a ready order string, and startAlipaySdk passes it to the Alipay SDK.
     */
    private void payByAlipay(String orderNo) {
        HSHttpRequest.getInstance().getAliPayStr(orderNo).subscribe(new HttpSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                startAlipaySdk(s);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept exception) {
                showShortToast(exception.errorMessage);
            }
        });
    }

    /**
     * Loads the user's saved union cards. If there is at least one, the card dialog completes the
     * payment for this order and amount, and its onPaid posts the success message and closes the
     * screen; with no cards, the user is asked to add one.
     */
    private void payByUnionPay(final String orderId) {
        HSHttpRequest.getInstance().getUnionCards().subscribe(new HttpSubscriber<List<UnionCardBean>>() {
            @Override
            public void onSuccess(List<UnionCardBean> unionCardBeans) {
                if (unionCardBeans.size() > 0) {
                    unionDialog = new UnionCardDialog(ChargeActivity.this,unionCardBeans,orderId, amount) {
                        @Override
                        public void onPaid() {
                            BusMessagePoster.postMessage4();
                            finish();
                        }
                    };
                } else {
                    MessageDialog dialog = new MessageDialog(ChargeActivity.this);
                    dialog.setTitle(getString(R.string.title_user_add_credit_card));
                    dialog.setContent(getString(R.string.content_user_add_credit_card));
                    dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppRouter.openAddCunionCard();
                        }
                    });
                }
            }


            @Override
            public void someThingWrong(ResponseErrorExcept exception) {
                showShortToast(exception.errorMessage);
            }
        });
    }

    /**
     * Copies the server's prepay fields into a PayReq and sends it through wxApi. The timestamp is
     * turned into a string by concatenation because PayReq holds it as text.
     */
    private void payByWechat(String orderNo) {
        HSHttpRequest.getInstance().getWXPayStr(orderNo).subscribe(new HttpSubscriber<WXPayBean>() {
            @Override
            public void onSuccess(WXPayBean wxPayBean) {
                PayReq request = new PayReq();
                request.appId = wxPayBean.getAppid();
                request.nonceStr = wxPayBean.getNoncestr();
                // The WeChat app-pay request uses the fixed package value "Sign=WXPay" instead of
                // a value from the server.
                request.packageValue = "Sign=WXPay";
                request.partnerId = wxPayBean.getPartnerid();
                request.prepayId = wxPayBean.getPrepayid();
                request.timeStamp = wxPayBean.getTimestamp() + "";
                request.sign = wxPayBean.getSign();
                wxApi.sendReq(request);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept exception) {
                showShortToast(exception.errorMessage);
            }
        });
    }

    /**
     * Created during construction on the main thread, so its messages run there. It takes message
     * 1 from startAlipaySdk's worker thread and turns the SDK's result map into a success or
     * failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        BusMessagePoster.postMessage4();
                        showShortToast(getString(R.string.charge_success));
                    } else {
                        showShortToast(getString(R.string.charge_fail));
                    }
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow finishes, so it runs on a new thread. Its result map goes
     * back to handler as message 1, because toasts and bus posts are made on the main thread.
     */
    private void startAlipaySdk(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
