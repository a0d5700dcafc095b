/*
 * Lets the user pick a top-up amount for a card whose number and balance arrive as intent extras,
 * then runs a chain of checks before charging the card. Pressing charge first settles a pending
 * wallet charge and then a pending month charge, each loaded from SharedPreferenceUtil. Next it
 * asks the server for orders not yet written to the card, and only when there are none does it
 * create, confirm and pay a new order. A paid or pending order is handed to a write-card screen,
 * and this screen closes when a "chargecardsuccess" EventBus message arrives.
 */
package com.eltavik.cardpass.pages.home.readcard.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.common.commonrequest.CardRequest;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.NFCReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYCPUCard;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;
import com.eltavik.cardpass.pages.home.readcard.month.WriteMonthCardActivity;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.eltavik.cardpass.helper.DateUtils;

import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Builds on the NFC reader base, but card taps are ignored here; the card data comes only from the
 * intent, and all work starts from the charge button.
 */
public class ChargeCardActivity extends NFCReaderActivity {

    @BindView(R.id.card_balance)
    TextView card_balance;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;

    /**
     * Only card_no and cardbalance are filled, by initView from the "card" and "money" extras;
     * charge_money is set by the radio listener and stays 0 until a choice is made.
     */
    ZYCPUCard card;
    String card_no;
    private int charge_money;
    String cardbalance;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_card);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive BusMessage events; onDestroy unregisters, so
        // the pair must stay matched.
        EventBus.getDefault().register(this);
        setTitle("卡片充值");
        // Both extras must be present for initView to run; otherwise card_no and cardbalance stay
        // null and no radio listener is attached.
        if (getIntent().hasExtra("card") && getIntent().hasExtra("money")) {
            initView();
        }
    }

    /**
     * Left empty: taps on this screen do not change the card number or balance shown.
     */
    @Override
    protected void onCardReadSuccess(ZYCPUCard card) {

    }

    @Override
    protected void onCardReadError(ReadCardException e) {

    }

    /**
     * Returns true, so the base reader is asked only for the basic card data.
     */
    @Override
    protected boolean onlyReadBasic() {
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        card_no = getIntent().getStringExtra("card");
        card_num.setText(card_no);
        // The balance stays a string here and is parsed to a float only when an order is created.
        cardbalance = getIntent().getStringExtra("money");

        card_balance.setText(cardbalance);
        // Maps each radio id to a fixed amount: radio_1 → 20, radio_2 → 30, radio_3 → 50, radio_4
        // → 100; any other id leaves the previous amount in place.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_1:
                        charge_money = 20;
                        break;
                    case R.id.radio_2:
                        charge_money = 30;
                        break;
                    case R.id.radio_3:
                        charge_money = 50;
                        break;
                    case R.id.radio_4:
                        charge_money = 100;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge://充值
                // Starts the ordered chain: pending wallet charge, then pending month charge, then
                // unwritten orders, then order creation.
                checkLastChargeOrder();
                break;
        }
    }

    /**
     * Any wallet charge saved under "chargeinfo"/"lastcharge" must be confirmed through
     * CardRequest.conFirmCharge before going on; with nothing saved it moves straight to the month
     * check.
     */
    private void checkLastChargeOrder() {
        CardChargeCom cardChargeCom = (CardChargeCom) SharedPreferenceUtil.get("chargeinfo", "lastcharge");

        if (cardChargeCom != null) {
            CardRequest.conFirmCharge(cardChargeCom, new CardRequest.onLastConfirmFinish() {
                @Override
                public void onSuccess() {
                    checkLastMonthOrder();
                }

                @Override
                public void onError() {
                    // On a failed confirmation the chain stops here: submit retries this same
                    // method, and cancel closes the screen, so no new order is made while a charge
                    // is still open.
                    new TipsDialog(ChargeCardActivity.this).setTitle("存在未完成订单")
                            .setContent("您的账户中存在未完成充值记录\n点击刷新重试")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    checkLastChargeOrder();
                                }
                            })
                            .setOnCancelLintener(new TipsDialog.OnCancelListener() {
                                @Override
                                public void OnCancel() {
                                    finish();
                                }
                            });
                }
            });
        } else {
            checkLastMonthOrder();
        }
    }


    /**
     * Same pattern as the wallet check, but for a month charge saved under "lastmonthcharge";
     * success or nothing saved leads to checkHasUnWriteOrder.
     */
    private void checkLastMonthOrder() {

        CardMoenthChargeCom cardMoenthChargeCom = (CardMoenthChargeCom) SharedPreferenceUtil.get("lastmonthcharge", "lastmonthcharge");

        if (cardMoenthChargeCom != null) {
            CardRequest.conFirmMonthCharge(cardMoenthChargeCom, new CardRequest.OnLastMonthConFirmFinish() {
                @Override
                public void onSuccess() {
                    checkHasUnWriteOrder();
                }

                @Override
                public void onError() {
                    new TipsDialog(ChargeCardActivity.this).setTitle("存在未完成订单")
                            .setContent("您的账户中存在未完成充值记录\n点击刷新重试")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    checkLastMonthOrder();
                                }
                            })
                            .setOnCancelLintener(new TipsDialog.OnCancelListener() {
                                @Override
                                public void OnCancel() {
                                    finish();
                                }
                            });
                }
            });
        } else {
            checkHasUnWriteOrder();
        }

    }

    /*
    检查未写卡订单，无未写卡订单时创建充值订单，失败直接返回
     */
    private void checkHasUnWriteOrder() {

        // Asks the server for orders on this card that are paid but not yet written to it.
        HttpMethods.getInstance().getGetUnWriteCardOrder(card_no)
                .subscribe(new ProgressSubscriber<List<CardChargeOrderBean>>(ChargeCardActivity.this) {
                    @Override
                    public void onSuccess(final List<CardChargeOrderBean> cardChargeOrderBeen) {
                        // Any non-empty list blocks a new order, and only the first entry is
                        // offered for writing.
                        if (cardChargeOrderBeen.size() > 0) {
                            new TipsDialog(ChargeCardActivity.this).setTitle("提示")
                                    .setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？")
                                    .setOnSubLintener(new TipsDialog.OnSubListener() {
                                        @Override
                                        public void OnSumbit() {
                                            // Order type 4 goes to the month write screen; every
                                            // other type goes to the wallet write screen.
                                            if (cardChargeOrderBeen.get(0).getOrdertype() == 4) {
                                                Intent i = new Intent(ChargeCardActivity.this, WriteMonthCardActivity.class);
                                                i.putExtra("cardno", card_no);
                                                i.putExtra("orderno", cardChargeOrderBeen.get(0).getOrderno());
                                                // Date extras are added only when the extend text is
                                                // not blank; if the JSON parse fails, the month
                                                // screen still starts without them.
                                                if (!cardChargeOrderBeen.get(0).getTargetobjectextend().trim().equals("")) {
                                                    try {
                                                        JSONObject monthOrder = new JSONObject(cardChargeOrderBeen.get(0).getTargetobjectextend().trim());
                                                        i.putExtra("appStartDate", monthOrder.getString("beginmonth"));
                                                        i.putExtra("appEndDate", monthOrder.getString("endmonth"));
                                                        // The month count comes from beginmonth and endmonth
                                                        // through DateUtils.getMonthSpace.
                                                        i.putExtra("charge_month", DateUtils.getMonthSpace(monthOrder.getString("beginmonth"), monthOrder.getString("endmonth")));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                startActivity(i);
                                            } else {
                                                Intent i = new Intent(ChargeCardActivity.this, WriteCardActivity.class);
                                                i.putExtra("cardno", card_no);
                                                i.putExtra("orderno", cardChargeOrderBeen.get(0).getOrderno());
                                                // The total is cast to int, which drops any
                                                // fraction, e.g. 20.5 is sent as 20.
                                                i.putExtra("money", (int) cardChargeOrderBeen.get(0).getTotalmoney());
                                                startActivity(i);
                                            }

                                        }
                                    });
                        } else {
                            // Only an empty list reaches order creation.
                            creatChargeOrder();
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // A failed query closes the screen and shows the server's error text.
                        finish();
                        showToast(t.getErrorResponse());
                    }
                });
    }


    private void creatChargeOrder() {
        // Throws if cardbalance is not a number, since Float.parseFloat is used with no check.
        Float persent_balance = Float.parseFloat(cardbalance);
        // Catches the case where no amount was picked: charge_money is still 0, below 5, so the
        // user gets a toast and the screen closes.
        if (charge_money < 5) {
            showToast("获取金额失败，请重试");
            finish();
            return;
        }

        // The check uses >=, so a total of exactly 999 is refused too: a balance of 899 plus 100
        // gives 999 and is stopped, while 898.5 plus 100 gives 998.5 and goes on.
        if (persent_balance + charge_money >= 999) {

            new TipsDialog(ChargeCardActivity.this).setTitle("超出最大余额").setContent("卡片总额不得超过999元");
            return;
        }


        // Payment needs a pay password: if one exists it is checked first, and if none exists the
        // user is asked to set one.
        CommonRequset.isSetPayPassword(ChargeCardActivity.this, new CommonRequset.IsSetPayPassword() {
            @Override
            public void hasPassword() {
                CommonRequset.checkPayssword(ChargeCardActivity.this, card_num, new CommonRequset.CheckPayPassword() {
                    @Override
                    public void checkPasswordSuccess(final String password) {
                        // The password from the check is kept for the payment call made after the
                        // user confirms the order.
                        HttpMethods.getInstance().creatChargeOrder(charge_money, card_no)
                                .map(new Function<List<CardChargeOrderBean>, CardChargeOrderBean>() {
                                    @Override
                                    public CardChargeOrderBean apply(List<CardChargeOrderBean> cardChargeOrderBeen) throws Exception {
                                        // Only the first returned order is used; an empty list
                                        // makes get(0) throw inside map, which RxJava passes on as
                                        // an error instead of a result.
                                        return cardChargeOrderBeen.get(0);
                                    }
                                })
                                .subscribe(new ProgressSubscriber<CardChargeOrderBean>(ChargeCardActivity.this) {
                                    @Override
                                    public void onSuccess(final CardChargeOrderBean cardChargeOrderBeen) {
                                        // The amount shown comes from the server's order total,
                                        // not from charge_money.
                                        new TipsDialog(ChargeCardActivity.this).setTitle("订单确认")
                                                .setContent("您将向卡片充值" + cardChargeOrderBeen.getTotalmoney() + "元,确认支付?")
                                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                    @Override
                                                    public void OnSumbit() {
                                                        // The order is paid only after the user confirms;
                                                        // closing the dialog leaves the order created but
                                                        // unpaid.
                                                        HttpMethods.getInstance().payCardChargeOrder(cardChargeOrderBeen.getOrderno(), password)
                                                                .subscribe(new ProgressSubscriber<HttpResultNoData>(ChargeCardActivity.this) {
                                                                    @Override
                                                                    public void onSuccess(HttpResultNoData httpResultNoData) {
                                                                        showToast("支付订单成功");
                                                                        // After payment, writing the card is left to
                                                                        // WriteCardActivity; this screen stays open until
                                                                        // the "chargecardsuccess" message arrives.
                                                                        Intent i = new Intent(ChargeCardActivity.this, WriteCardActivity.class);
                                                                        i.putExtra("cardno", card_no);
                                                                        i.putExtra("orderno", cardChargeOrderBeen.getOrderno());
                                                                        i.putExtra("money", (int) cardChargeOrderBeen.getTotalmoney());
                                                                        startActivity(i);
                                                                    }

                                                                    @Override
                                                                    public void onErrorH(ResponseError t) {
                                                                        // Error code -990 gets a dialog that can open
                                                                        // ChargeToWalletActivity; every other code shows the
                                                                        // server's error text as a toast.
                                                                        switch (t.getErrorCode()) {
                                                                            case -990:
                                                                                new TipsDialog(ChargeCardActivity.this).setTitle("余额不足").setContent("您的账户余额不足，是否前往充值?")
                                                                                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                                                            @Override
                                                                                            public void OnSumbit() {
                                                                                                startActivity(new Intent(ChargeCardActivity.this, ChargeToWalletActivity.class));
                                                                                            }
                                                                                        });
                                                                                break;
                                                                            default:
                                                                                showToast(t.getErrorResponse());
                                                                                break;
                                                                        }
                                                                    }
                                                                });
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onErrorH(ResponseError t) {
                                        // Order creation errors: -13 and -8 show dialogs with
                                        // their own text, and any other code shows the server's
                                        // error text as a toast.
                                        switch (t.getErrorCode()) {
                                            case -13:
                                                new TipsDialog(ChargeCardActivity.this).setTitle("卡片有未完成订单")
                                                        .setContent("当前卡片在其他账户有未完成订单，无法创建新订单,请您切换账号完成订单")
                                                        .setTextSize(16)
                                                        .setTextBlod(true)
                                                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                            // Left empty: the dialog is only informative, and
                                                            // the user is not sent anywhere.
                                                            @Override
                                                            public void OnSumbit() {

                                                            }
                                                        });
                                                break;
                                            case -8:
                                                new TipsDialog(ChargeCardActivity.this).setTitle("无此卡信息")
                                                        .setContent(t.getErrorResponse());
                                                break;
                                            default:
                                                showToast(t.getErrorResponse());
                                                break;
                                        }
                                    }
                                });
                    }
                });
            }

            @Override
            public void noPassword() {
                // After a password is set, the charge is not resumed; the user must press charge
                // again, as the toast says.
                CommonRequset.setPayPassword(ChargeCardActivity.this, card_num, new CommonRequset.SetPayPassword() {
                    @Override
                    public void setPasswordSuccess() {
                        showLongToast("设置密码成功，请重新充值");
                    }

                    @Override
                    public void setPasswordError(String message) {
                        showToast(message);
                    }
                });

            }
        });
    }

    /**
     * Runs on the main thread because finish() must be called from the UI thread; any message
     * other than "chargecardsuccess" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "chargecardsuccess":
                finish();
                break;
        }
    }


}
