/*
 * Runs the monthly-pass recharge screen for a card that was read earlier. It shows card details
 * taken from the launching Intent, fetches the monthly price for the card's subtype, and lets the
 * user pick a month range in a popup. The charge button runs a fixed chain of checks before any
 * new order: confirm a saved pending wallet charge, then a saved pending monthly charge, then ask
 * the server for orders not yet written to this card. Only when all three pass is an order
 * created, confirmed and paid, after which WriteMonthCardActivity takes over. Fields carry the
 * card, price and chosen range between these asynchronous callbacks, and a "chargemonthsuccess"
 * bus message closes the screen.
 */
package com.eltavik.cardpass.pages.home.readcard.month;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.card.MonthCardCostBean;
import com.eltavik.cardpass.common.commonrequest.CardRequest;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCard;
import com.eltavik.cardpass.pages.home.charge.ChargeToWalletActivity;
import com.eltavik.cardpass.pages.home.readcard.wallet.WriteCardActivity;
import com.eltavik.cardpass.popup.CardChargeMonthPopUp;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.eltavik.cardpass.helper.DateUtils;

import io.reactivex.functions.Function;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ChargeMonthCardActivity extends BaseActivity {
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.card_time)
    TextView card_time;
    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.card_price)
    TextView card_price;
    @BindView(R.id.card_year_audit_time)
    TextView card_year_audit_time;
    @BindView(R.id.card_year_audit_time_lin)
    LinearLayout card_year_audit_time_lin;
    @BindView(R.id.charge_month_select)
    LinearLayout charge_month_select;
    @BindView(R.id.charge_month_tx)
    TextView charge_month_tx;
    @BindView(R.id.charge_money_tx)
    TextView charge_money_tx;
    @BindView(R.id.charge)
    TextView charge;

    /**
     * Card deserialized from the "card" extra. getMonthCost, the month popup and every order
     * request read it, and getMonthCost also writes needYearAudit and appMonthCount back onto it.
     */
    ZYMonthCard card;
    /**
     * Price record for the card's subtype. It stays null until getMonthCost succeeds, and the
     * charge button will not start the order chain while it is null, because later steps parse
     * monthMoney from it.
     */
    MonthCardCostBean month_price;
    int couldChargeMonth = 0;
    /**
     * Months until the yearly audit, as computed by getYearAuditTime: 999 when the card needs no
     * audit, and 0 until a price has loaded. A value of exactly 1 blocks month selection.
     */
    int distenceToAudit = 0;

    /**
     * Months chosen in the popup. It multiplies monthMoney for both the displayed amount and the
     * ordered amount. A value of 0 means no choice yet, and creatChargeOrder rejects it.
     */
    int charge_month = 0;
    /**
     * Range bounds as yyyyMMdd strings exactly as the popup returns them; creatMonthCardOrder
     * sends them to the server unchanged.
     */
    String start_time = "";
    String end_time = "";

    /**
     * The same bounds reformatted as yyyy年MM月dd日. They are used only for the range label and the
     * order confirmation dialog.
     */
    String stat_time_formate = "";
    String end_time_formate = "";

    /**
     * Binds the views, registers for bus events, fills the fields from the Intent and starts the
     * price request.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_month);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive the success message; it is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("月票充值");
        initView();
        // Must run after initView, since the request reads card.subType, which initView loads from
        // the "card" extra.
        getMonthCost();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each extra is read only when present. A missing key leaves the view's layout text, or the
     * field at its default, in place.
     */
    private void initView() {
        if (getIntent().hasExtra("cardno")) {
            card_num.setText(getIntent().getStringExtra("cardno"));
        }

        if (getIntent().hasExtra("time")) {
            card_time.setText(getIntent().getStringExtra("time"));
        }
        if (getIntent().hasExtra("card")) {
            card = (ZYMonthCard) getIntent().getSerializableExtra("card");
        }
        if (getIntent().hasExtra("couldChargeMonth")) {
            couldChargeMonth = getIntent().getIntExtra("couldChargeMonth", 0);
        }
    }

    /**
     * Handles the two clickable views. Month selection opens the range popup, and charge starts
     * the pre-order checks.
     */
    @OnClick({R.id.charge_month_select, R.id.charge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge_month_select:
                // When the computed audit distance is exactly 1, a tip dialog asking for an
                // in-person yearly audit is built instead of the popup, so no range can be chosen.
                if (distenceToAudit == 1) {
                    new TipsDialog(this)
                            .setTitle("提示")
                            .setContent("您的卡片需要年检，请您持卡前往一卡通充值点年检");
                } else {
                    // The popup receives the card's current end date, the audit distance and an
                    // audit flag. Any needYearAudit other than "0" after trimming counts as true.
                    new CardChargeMonthPopUp(this,
                            card.appEndDate,
                            distenceToAudit,
                            (card.needYearAudit.trim().equals("0")) ? false : true,
                            new CardChargeMonthPopUp.OnSubmit() {
                                @Override
                                public void onCheck(String startTime, String endTime, int charge_month) {
                                    start_time = startTime;
                                    end_time = endTime;
                                    ChargeMonthCardActivity.this.charge_month = charge_month;
                                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                                    try {
                                        Date starDate = df.parse(start_time);
                                        Date endDate = df.parse(end_time);
                                        // Reformats each bound for display only; the order itself
                                        // always uses the raw start_time and end_time.
                                        DateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
                                        stat_time_formate = df1.format(starDate);
                                        end_time_formate = df1.format(endDate);
                                        setData();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).showPopupWindow(charge_month_select);
                }
                break;

            case R.id.charge:
                // Without a loaded price the chain is not started. Tapping again after a
                // successful refetch proceeds.
                if (month_price == null) {
                    showLongToast("获取价格失败，请重试");
                    getMonthCost();
                } else {
                    checkLastChargeOrder();
                }
                break;
        }
    }

    /**
     * Refreshes the range label, and the amount label when a price is known. If the price arrives
     * later, this method is not called again, so the amount label keeps its old text until the
     * next popup choice.
     */
    private void setData() {
        charge_month_tx.setText(stat_time_formate + " 至 " + end_time_formate);
        if (month_price != null) {
            // The amount is the trimmed monthMoney parsed as an int, times the month count. For
            // example, " 50 " with charge_month 3 shows "150元".
            charge_money_tx.setText(Integer.parseInt(month_price.monthMoney.trim()) * charge_month + "元");
        }
    }

    //检查账号中上次是否有未完成的充值记录
    private void checkLastChargeOrder() {
        // First link of the chain. A CardChargeCom saved under "chargeinfo"/"lastcharge" is
        // confirmed with the server, and only a successful confirmation moves on to the monthly
        // check. With nothing saved, the chain moves on at once.
        CardChargeCom cardChargeCom = (CardChargeCom) SharedPreferenceUtil.get("chargeinfo", "lastcharge");
        if (cardChargeCom != null) {
            CardRequest.conFirmCharge(cardChargeCom, new CardRequest.onLastConfirmFinish() {
                @Override
                public void onSuccess() {
                    checkLastMonthOrder();
                }

                @Override
                public void onError() {
                    // On a failed confirmation the user can retry, which reruns this same check
                    // from the start, or cancel, which closes the screen so no new order can be
                    // created.
                    new TipsDialog(ChargeMonthCardActivity.this)
                            .setTitle("存在未完成订单")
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

    //检查账户中上次是否有未完成的月票充值记录
    private void checkLastMonthOrder() {
        // Second link, with the same pattern for a monthly charge saved under
        // "lastmonthcharge"/"lastmonthcharge". Success or an empty slot moves on to the
        // unwritten-order query.
        CardMoenthChargeCom cardMoenthChargeCom = (CardMoenthChargeCom) SharedPreferenceUtil.get("lastmonthcharge", "lastmonthcharge");
        if (cardMoenthChargeCom != null) {
            CardRequest.conFirmMonthCharge(cardMoenthChargeCom, new CardRequest.OnLastMonthConFirmFinish() {
                @Override
                public void onSuccess() {
                    checkHasUnWriteOrder();
                }

                @Override
                public void onError() {
                    // Retry reruns only the monthly check, because the wallet check before it has
                    // already passed; cancel closes the screen.
                    new TipsDialog(ChargeMonthCardActivity.this)
                            .setTitle("存在未完成订单")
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

    //检查是否有未完成的充值订单
    private void checkHasUnWriteOrder() {
        // Third link. It asks the server for this card's orders, keyed by card.logicNo, that have
        // not yet been written to the card.
        HttpMethods.getInstance().getGetUnWriteCardOrder(card.logicNo)
                .subscribe(new ProgressSubscriber<List<CardChargeOrderBean>>(this) {
                    @Override
                    public void onSuccess(final List<CardChargeOrderBean> cardChargeOrderBeen) {
                        // Any returned order blocks creating a new one. Only the first element is
                        // offered for writing, even when several come back.
                        if (cardChargeOrderBeen.size() > 0) {
                            new TipsDialog(ChargeMonthCardActivity.this)
                                    .setTitle("提示")
                                    .setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？")
                                    .setOnSubLintener(new TipsDialog.OnSubListener() {
                                        @Override
                                        public void OnSumbit() {
                                            // Order type 4 is routed to WriteMonthCardActivity
                                            // with month-range extras. Any other type goes to
                                            // WriteCardActivity with the order total cast to int
                                            // as "money".
                                            if (cardChargeOrderBeen.get(0).getOrdertype() == 4) {
                                                Intent intent = new Intent(ChargeMonthCardActivity.this, WriteMonthCardActivity.class);
                                                intent.putExtra("cardno", card.logicNo);
                                                intent.putExtra("orderno", cardChargeOrderBeen.get(0).getOrderno());
                                                // The order's extension string is parsed as JSON
                                                // holding beginmonth and endmonth. When it is blank,
                                                // the intent carries only the card number and order
                                                // number.
                                                if (!cardChargeOrderBeen.get(0).getTargetobjectextend().trim().equals("")) {
                                                    try {
                                                        JSONObject monthOrder = new JSONObject(cardChargeOrderBeen.get(0).getTargetobjectextend().trim());
                                                        intent.putExtra("appStartDate", monthOrder.getString("beginmonth"));
                                                        intent.putExtra("appEndDate", monthOrder.getString("endmonth"));
                                                        // The month count is recomputed from the two bounds
                                                        // by DateUtils.getDiscenceMonth. month_price is the
                                                        // integer unit price, and month_time is the hex
                                                        // string stored by getMonthCost.
                                                        intent.putExtra("charge_month", DateUtils.getDiscenceMonth(monthOrder.getString("beginmonth"), monthOrder.getString("endmonth")));
                                                        intent.putExtra("month_price", Integer.parseInt(month_price.monthMoney.trim()));
                                                        intent.putExtra("month_time", card.appMonthCount);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(ChargeMonthCardActivity.this, WriteCardActivity.class);
                                                intent.putExtra("cardno", card.logicNo);
                                                intent.putExtra("orderno", cardChargeOrderBeen.get(0).getOrderno());
                                                intent.putExtra("money", (int) cardChargeOrderBeen.get(0).getTotalmoney());
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        } else {
                            // An empty list is the only path that reaches order creation.
                            creatChargeOrder();
                        }
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // Any error from the query closes the screen first and then shows the
                        // server's error text.
                        finish();
                        showToast(t.getErrorResponse());
                    }
                });
    }

    //获取月票价格
    private void getMonthCost() {
        // Requests the monthly cost for the card's subtype. On success it fills the price and type
        // labels and updates audit state on the card; on error it offers a retry.
        CardRequest.getCardCost(this, card.subType, new CardRequest.OnCardCostRequest() {
            @Override
            public void onSuccess(MonthCardCostBean cost) {
                // The result is stored even when null, so a null result keeps the charge button in
                // its refetch branch.
                month_price = cost;
                if (month_price != null) {
                    card_price.setText(month_price.monthMoney.trim() + "元");
                    card_type.setText(month_price.name);
                    // The server's audit flag replaces the card's own value, and it has to be set
                    // before getYearAuditTime, which branches on card.needYearAudit.
                    card.needYearAudit = month_price.needYearAudit;
                    distenceToAudit = getYearAuditTime(card.yearAuditDate);
                    // The audit date row is shown only for exactly "1" after trimming; every other
                    // value hides it.
                    if (card.needYearAudit.trim().equals("1")) {
                        card_year_audit_time_lin.setVisibility(View.VISIBLE);
                        card_year_audit_time.setText(card.yearAuditDate);
                    } else {
                        card_year_audit_time_lin.setVisibility(View.GONE);
                    }
                    // The decimal monthTimes string is stored as hex text for the month_time
                    // extra; for example, "30" becomes "1e".
                    card.appMonthCount = Integer.toHexString(Integer.parseInt(month_price.monthTimes.trim()));
                } else {
                    card_price.setText("暂未收录您的卡片类型");
                    card_type.setText("暂未收录您的卡片类型");
                }
            }

            @Override
            public void onError(ResponseError t) {
                // The dialog is made non-cancelable. Submit refetches, which can repeat any number
                // of times, and the cancel button closes the screen.
                new TipsDialog(ChargeMonthCardActivity.this)
                        .setTitle("提示")
                        .setContent("获取卡片月消费金额失败，点击重试")
                        .setCancelAble(false)
                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                            @Override
                            public void OnSumbit() {
                                getMonthCost();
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
    }

    //获取年检还有多少月
    private int getYearAuditTime(String audit_year) {
        // Returns 999 when the card needs no audit; otherwise it returns the month distance
        // between the audit date and today, formatted as yyyyMMdd.
        int time = 0;
        if (card.needYearAudit.trim().equals("0")) {
            time = 999;
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Calendar calendar = Calendar.getInstance();
            try {
                // If getMonthDistence throws, the exception is printed and the method returns 0,
                // which does not trigger the audit block in onClick.
                time = DateUtils.getMonthDistence(audit_year, formatter.format(calendar.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    //月票充值
    private void creatChargeOrder() {
        // All three guards give the same prompt. A range needs both bounds and a nonzero month
        // count before any password or network step runs.
        if (TextUtils.isEmpty(start_time)) {
            showToast("请选择充值月");
        } else if (TextUtils.isEmpty(end_time)) {
            showToast("请选择充值月");
        } else if (charge_month == 0) {
            showToast("请选择充值月");
        } else {
            // When a pay password exists, it is verified and the order is built. When none exists,
            // the user is asked to set one, and the charge must then be tapped again.
            CommonRequset.isSetPayPassword(this, new CommonRequset.IsSetPayPassword() {
                @Override
                public void hasPassword() {
                    CommonRequset.checkPayssword(ChargeMonthCardActivity.this, card_num, new CommonRequset.CheckPayPassword() {
                        @Override
                        public void checkPasswordSuccess(final String password) {
                            // Total price is unit price times months, sent as a decimal string;
                            // for example, 50 × 3 sends "150". The password is kept final so the
                            // later pay call can reuse it.
                            final int price = Integer.parseInt(month_price.monthMoney.trim()) * charge_month;
                            try {
                                HttpMethods.getInstance().creatMonthCardOrder(String.valueOf(price), card.logicNo, start_time, end_time)
                                        .map(new Function<List<CardChargeOrderBean>, CardChargeOrderBean>() {
                                            @Override
                                            public CardChargeOrderBean apply(List<CardChargeOrderBean> cardChargeOrderBeen) throws Exception {
                                                // The server answers with a list, and only its first
                                                // order is passed on to the confirmation step.
                                                return cardChargeOrderBeen.size() > 0 ? cardChargeOrderBeen.get(0) : null;
                                            }
                                        })
                                        .subscribe(new ProgressSubscriber<CardChargeOrderBean>(ChargeMonthCardActivity.this) {
                                            @Override
                                            public void onSuccess(final CardChargeOrderBean cardChargeOrderBean) {
                                                // Creating the order does not pay for it. Payment is
                                                // sent only when the user submits this confirmation,
                                                // using the password verified earlier.
                                                new TipsDialog(ChargeMonthCardActivity.this)
                                                        .setTitle("订单确认")
                                                        .setContent("您将充值余次：\n" + stat_time_formate + "至" + end_time_formate)
                                                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                            @Override
                                                            public void OnSumbit() {
                                                                HttpMethods.getInstance().payCardChargeOrder(cardChargeOrderBean.getOrderno(), password)
                                                                        .subscribe(new ProgressSubscriber<HttpResultNoData>(ChargeMonthCardActivity.this) {
                                                                            @Override
                                                                            public void onSuccess(HttpResultNoData httpResultNoData) {
                                                                                showToast("支付订单成功");
                                                                                // Builds the writer intent the same way as the
                                                                                // unwritten-order path, but from the order just
                                                                                // paid.
                                                                                Intent intent = new Intent(ChargeMonthCardActivity.this, WriteMonthCardActivity.class);
                                                                                intent.putExtra("cardno", card.logicNo);
                                                                                intent.putExtra("orderno", cardChargeOrderBean.getOrderno());
                                                                                if (!cardChargeOrderBean.getTargetobjectextend().trim().equals("")) {
                                                                                    try {
                                                                                        JSONObject monthOrder = new JSONObject(cardChargeOrderBean.getTargetobjectextend().trim());
                                                                                        intent.putExtra("appStartDate", monthOrder.getString("beginmonth"));
                                                                                        intent.putExtra("appEndDate", monthOrder.getString("endmonth"));
                                                                                        intent.putExtra("charge_month", DateUtils.getDiscenceMonth(monthOrder.getString("beginmonth"), monthOrder.getString("endmonth")));
                                                                                        intent.putExtra("month_price", Integer.parseInt(month_price.monthMoney.trim()));
                                                                                        intent.putExtra("month_time", card.appMonthCount);
                                                                                    } catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                                startActivity(intent);
                                                                            }

                                                                            @Override
                                                                            public void onErrorH(ResponseError t) {
                                                                                switch (t.getErrorCode()) {
                                                                                    case -990://余额不足
                                                                                        // The user is offered the wallet top-up screen.
                                                                                        // Payment is not retried afterwards, and the created
                                                                                        // order stays unpaid on the server.
                                                                                        new TipsDialog(ChargeMonthCardActivity.this)
                                                                                                .setTitle("余额不足")
                                                                                                .setContent("您的账户余额不足，是否前往充值?")
                                                                                                .setOnSubLintener(new TipsDialog.OnSubListener() {
                                                                                                    @Override
                                                                                                    public void OnSumbit() {
                                                                                                        startActivity(new Intent(ChargeMonthCardActivity.this, ChargeToWalletActivity.class));
                                                                                                    }
                                                                                                });
                                                                                        break;
                                                                                    default:
                                                                                        // Any other payment error code only shows the
                                                                                        // server's message.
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
                                                switch (t.getErrorCode()) {
                                                    // Code -8 shows the server's message under a
                                                    // no-card-info title. Code -13 explains that the
                                                    // card has an unfinished order in another account
                                                    // and that the user must switch accounts.
                                                    case -8:
                                                        new TipsDialog(ChargeMonthCardActivity.this).setTitle("无此卡信息")
                                                                .setContent(t.getErrorResponse());
                                                        break;
                                                    case -13:
                                                        new TipsDialog(ChargeMonthCardActivity.this)
                                                                .setTitle("卡片有未完成订单")
                                                                .setContent("当前卡片在其他账户有未完成订单，无法创建新订单,请您切换账号完成订单")
                                                                .setTextSize(16)
                                                                .setTextBlod(true);
                                                        break;
                                                    default:
                                                        showToast(t.getErrorResponse());
                                                        break;
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                // Catches exceptions thrown while the create-order request is
                                // being set up, not errors delivered later through the subscriber.
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void noPassword() {
                    CommonRequset.setPayPassword(ChargeMonthCardActivity.this, card_num, new CommonRequset.SetPayPassword() {
                        @Override
                        public void setPasswordSuccess() {
                            // Setting a password does not resume the charge; the user has to press
                            // charge again and go through the full check chain.
                            showLongToast("设置密码成功，请重新充值");
                        }

                        @Override
                        public void setPasswordError(String msg) {
                            showToast(msg);
                        }
                    });
                }
            });
        }
    }

    /**
     * Delivered on the main thread, so finish can be called directly. Only "chargemonthsuccess" is
     * handled, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "chargemonthsuccess":
                finish();
                break;
        }
    }
}
