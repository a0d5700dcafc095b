/*
 * Shows a month-pass card read over NFC and enables the charge button only after a chain of server
 * checks passes. The card comes either as a serialized "card" intent extra or from
 * readMonthCardSuccess after a new tap. initView fills the labels and works out how many months
 * may still be charged. getMonthCost then leads to checkLastChargeOrder, checkLastMonthOrder and
 * checkHasUnWriteOrder, in that order, each starting only after the previous step succeeds.
 * Progress is shown as rows in the RecyclerView through setLoading and setDone, and a
 * "chargemonthsuccess" bus event clears the card so the user must tap again.
 */
package com.eltavik.cardpass.pages.home.readcard.month;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.card.MonthCardCostBean;
import com.eltavik.cardpass.bean.card.ReadCardStatusBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.commonrequest.CardRequest;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.NFCMonthReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.nfc.zyreader.ZYMonthCard;
import com.eltavik.cardpass.pages.home.readcard.wallet.WriteCardActivity;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.eltavik.cardpass.helper.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 月票卡片详情页面
 */
public class ReadMonthDetial extends NFCMonthReaderActivity {

    /**
     * Created only in the card-present branch of initView, so it stays null when the page opens
     * without a card; setLoading and setDone check for null before notifying it.
     */
    CommonAdapter adapter;

    @BindView(R.id.card)
    ImageView card_img;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.not_sup)
    TextView not_sup;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Null means no readable card; initView, onClick and onMessageEvent all branch on this.
     */
    ZYMonthCard card;
    /**
     * Holds the result of getCouldChargeMonth, from 0 to 3; onClick refuses to charge when it is 0
     * and otherwise passes it on to ChargeMonthCardActivity.
     */
    int couldChargeMonth = 0;//可充值月份
    /**
     * Month distance from getYearAuditTime, or 999 when the card needs no year audit; onClick
     * blocks charging only when it is exactly 1.
     */
    int distenceToAudit = 0;
    /**
     * While false, onClick ignores taps on charge. It is set false when a check chain starts and
     * set true only when checkHasUnWriteOrder finds no unwritten orders.
     */
    boolean isCkeckDone = true;
    /**
     * Decimal string of remaining rides. It is forced to "0" when Utils.checkTime rejects the
     * card's end date.
     */
    String letf_times = "0";//剩余次数
    /**
     * Set by getMonthCost and read later in checkHasUnWriteOrder for monthMoney, so the chain must
     * not reach that point before the price has arrived.
     */
    MonthCardCostBean month_price;


    List<MonthCardCostBean> monthPrices = new ArrayList<>();
    /**
     * Backs the adapter; its last row is the step currently shown, and setDone replaces that row.
     */
    List<ReadCardStatusBean> cardStatus = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_month_detial);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("卡片详情");
        if(getIntent().hasExtra("card")){
            card = (ZYMonthCard) getIntent().getSerializableExtra("card");
        }
        initView();
        // A card passed in the intent is already read, so the chain starts at once with the button
        // greyed. setDone here just adds a row, because the list is empty.
        if (card != null) {
            isCkeckDone = false;
            charge.setBackground(getResources().getDrawable(R.drawable.raduis_unclick_06));
            setDone("读卡成功...");
            getMonthCost();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        // No-card branch: shows the optional "info" extra and failure text, and creates no
        // adapter.
        if(card==null){
            not_sup.setVisibility(View.VISIBLE);
            if(getIntent().hasExtra("info"))
            not_sup.setText(getIntent().getStringExtra("info"));
            card_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.read_card_detial_unread));
            time.setText("读取失败");
            num.setText("读取失败");
            date.setText("读取失败");
        }else{
            not_sup.setVisibility(View.GONE);
            if (Utils.checkTime(card.appEndDate)) {
                // currentMonthCount holds hexadecimal digits, so "1E" gives 30 remaining rides.
                letf_times = String.valueOf(Integer.parseInt(card.currentMonthCount, 16));
            } else {
                letf_times = "0";
            }
            time.setText(letf_times + " 次");
            StringBuilder sb = new StringBuilder(card.appEndDate);
            // Assumes appEndDate is in yyyyMMdd form with at least eight characters and turns it
            // into yyyy-MM-dd; a shorter string makes substring throw.
            date.setText(sb.substring(0, 4) + "-" + sb.substring(4, 6) + "-" + sb.substring(6, 8));
            num.setText(card.logicNo);
            couldChargeMonth = getCouldChargeMonth(card.appEndDate);
            card_img.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.read_card_detial));
            // A new adapter is built on every successful read. The loading spinner is shown for
            // rows not marked done. Text colour is set only for the last three rows: black for the
            // last, then two greys. Rows further up get no colour set here.
            adapter = new CommonAdapter<ReadCardStatusBean>(this, R.layout.item_card_read_detial, cardStatus) {
                @Override
                public void convert(CommonViewHolder holder, ReadCardStatusBean readCardStatusBean) {

                    holder.setText(R.id.content, readCardStatusBean.getContent());
                }

                @Override
                public void onBindViewHolder(CommonViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    if (cardStatus.get(position).isDone()) {
                        holder.setVisibility(R.id.loadingimg, View.GONE);
                    } else {
                        holder.setVisibility(R.id.loadingimg, View.VISIBLE);
                    }
                    if (position == cardStatus.size() - 1) {
                        holder.setTextColor(R.id.content, getResources().getColor(R.color.text_black));
                    }
                    if (position == cardStatus.size() - 2) {
                        holder.setTextColor(R.id.content, getResources().getColor(R.color.text_gery_b));
                    }
                    if (position == cardStatus.size() - 3) {
                        holder.setTextColor(R.id.content, getResources().getColor(R.color.bg_grey_cf));
                    }
                }
            };
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(adapter);
        }
    }

    /**
     * Measures, with Utils.getDistanceDays, the days between the last day of the current month and
     * the card's end date. A positive distance of up to 31 days gives 2 months, up to 62 gives 1,
     * and more gives 0; zero or a negative distance keeps 3. For example, 45 days gives 1. An
     * all-zero end date returns 3 with no date arithmetic.
     */
    private int getCouldChargeMonth(String currentDate) {
        int could = 3;
        if(currentDate.trim().equals("00000000")){
            return 3;
        }
        long timsp = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        int maxday = calendar.getActualMaximum(Calendar.DATE);
        calendar.set(Calendar.DAY_OF_MONTH, maxday);
        String last_day = formatter.format(calendar.getTime());
        timsp = Utils.getDistanceDays(last_day, currentDate);
        if (timsp > 0) {
            if (timsp <= 31) {
                could = 2;
            } else if (timsp <= 62) {
                could = 1;
            } else {
                could = 0;
            }
        }

        return could;
    }

    /**
     * Returns 999 when needYearAudit is "0". Otherwise it returns DateUtils.getMonthDistence from
     * the given audit date to today, formatted as yyyyMMdd. Any exception there is printed and 0
     * is returned.
     */
    private int getYearAuditTime(String audit_year) {
        if (card.needYearAudit.trim().equals("0")) {
            return 999;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        int time = 0;
        try {
            time = DateUtils.getMonthDistence(audit_year, formatter.format(calendar.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    private void getMonthCost() {
        // Looks the price up by card subType. If the callback gets a null bean, the chain stops
        // there and the charge button stays disabled.
        CardRequest.getCardCost(this, card.subType, new CardRequest.OnCardCostRequest() {
            @Override
            public void onSuccess(MonthCardCostBean b) {
                if (b != null) {
                    month_price = b;
                    // needYearAudit must be copied from the price before getYearAuditTime runs,
                    // because that method reads card.needYearAudit.
                    card.needYearAudit = month_price.needYearAudit;//更新月票的年检信息
                    distenceToAudit = getYearAuditTime(card.yearAuditDate);//获取年检时间差
                    // Stores the server's decimal monthTimes as a hex string to match the card's
                    // format, so "30" becomes "1e". A non-numeric value throws here.
                    card.appMonthCount = Integer.toHexString(Integer.parseInt(month_price.monthTimes.trim()));
                    checkLastChargeOrder();
                }
            }

            @Override
            public void onError(ResponseError error) {
                // The dialog cannot be cancelled. Submit retries the price request, while both the
                // cancel and dismiss listeners finish the activity.
                new TipsDialog(ReadMonthDetial.this)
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
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
            }
        });
    }

    /**
     * Looks for a stored wallet charge under key "lastcharge" in the "chargeinfo" preference file
     * and asks the server to confirm it. The file is cleared only after the server confirms, so a
     * failed confirm leaves the record for the next attempt.
     */
    private void checkLastChargeOrder(){
        // This loading row stays in place until checkLastMonthOrder calls setDone, which replaces
        // it.
        setLoading("检查是否有遗留订单...");
        CardChargeCom lastcharge = (CardChargeCom) SharedPreferenceUtil.get("chargeinfo", "lastcharge");
        if (lastcharge != null) {//证明之前有残留订单消息
            HttpMethods.getInstance().chargeConFirm(lastcharge).subscribe(new ProgressSubscriber<String>(this, false, true) {
                @Override
                public void onSuccess(String s) {
                    SharedPreferenceUtil.clearFile("chargeinfo");
                    checkLastMonthOrder();
                }

                @Override
                public void onErrorH(ResponseError e) {
                    new TipsDialog(ReadMonthDetial.this)
                            .setTitle("存在未完成订单")
                            .setContent("您的账户中存在未完成充值记录\n点击刷新重试")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    // Each retry calls setLoading again, which appends another
                                    // row.
                                    checkLastChargeOrder();
                                }
                            }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                        @Override
                        public void OnCancel() {
                            finish();
                        }
                    });
                }
            });
        }else{
            checkLastMonthOrder();
        }
    }
    /**
     * Same confirm-then-clear step for a stored month charge, this time in the "lastmonthcharge"
     * file. It adds no loading row of its own, so its setDone replaces the row left by
     * checkLastChargeOrder.
     */
    private void checkLastMonthOrder() {
        CardMoenthChargeCom lastmonthcharge = (CardMoenthChargeCom) SharedPreferenceUtil.get("lastmonthcharge", "lastmonthcharge");
        if (lastmonthcharge != null) {//证明之前有残留订单消息
            HttpMethods.getInstance().chargeMonthConfirm(lastmonthcharge).subscribe(new ProgressSubscriber<String>(this, false, true) {
                @Override
                public void onSuccess(String s) {
                    SharedPreferenceUtil.clearFile("lastmonthcharge");
                    setDone("无遗留订单...");
                    checkHasUnWriteOrder();
                }

                @Override
                public void onErrorH(ResponseError e) {
                    new TipsDialog(ReadMonthDetial.this)
                            .setTitle("存在未完成订单")
                            .setContent("您的账户中存在未完成充值记录\n点击刷新重试")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    checkLastMonthOrder();
                                }
                            }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                        @Override
                        public void OnCancel() {
                            finish();
                        }
                    });
                }
            });
        }else{
            setDone("无遗留订单...");
            checkHasUnWriteOrder();
        }
    }

    /**
     * 检查卡片是否有未写卡订单
     */
    private void checkHasUnWriteOrder(){
        setLoading("检查是否有未写卡订单...");
        // Asks the server for orders on this card that were paid but not yet written to the card.
        HttpMethods.getInstance().getGetUnWriteCardOrder(card.logicNo).subscribe(new ProgressSubscriber<List<CardChargeOrderBean>>(this, false, true) {
            @Override
            public void onSuccess(final List<CardChargeOrderBean> cardChargeOrderBeen) {
                // Any pending order blocks charging, and isCkeckDone stays false on this path.
                // Only the first order in the list is offered for writing.
                if(cardChargeOrderBeen.size()>0){
                    setDone("存在未写卡订单");
                    new TipsDialog(ReadMonthDetial.this)
                            .setTitle("提示")
                            .setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？")
                            .setOnSubLintener(new TipsDialog.OnSubListener() {
                                @Override
                                public void OnSumbit() {
                                    // Order type 4 is handled as a month order. The others go to
                                    // the wallet writer with totalmoney cast to int, which drops
                                    // any fraction.
                                    if(cardChargeOrderBeen.get(0).getOrdertype()==4){//此处为 月票订单
                                        Intent i = new Intent(ReadMonthDetial.this, WriteMonthCardActivity.class);
                                        i.putExtra("cardno", card.logicNo);
                                        i.putExtra("orderno",cardChargeOrderBeen.get(0).getOrderno());
                                        // Begin and end months come from the JSON in
                                        // targetobjectextend. If parsing or any later put fails,
                                        // the exception is printed and the activity still starts
                                        // with only the extras set so far.
                                        if(!cardChargeOrderBeen.get(0).getTargetobjectextend().trim().equals("")){
                                            try {
                                                JSONObject extend = new JSONObject(cardChargeOrderBeen.get(0).getTargetobjectextend().trim());
                                                i.putExtra("appStartDate", extend.getString("beginmonth"));
                                                i.putExtra("appEndDate", extend.getString("endmonth"));
                                                i.putExtra("charge_month",DateUtils.getDiscenceMonth(extend.getString("beginmonth"),extend.getString("endmonth")));
                                                // Reads month_price, which getMonthCost set before
                                                // this chain could start; a non-numeric monthMoney
                                                // throws and lands in the catch above.
                                                i.putExtra("month_price",Integer.parseInt(month_price.monthMoney.trim()));
                                                i.putExtra("month_time",card.appMonthCount);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        startActivity(i);
                                    }else{//此处为 普通充值订单
                                        Intent i = new Intent(ReadMonthDetial.this, WriteCardActivity.class);
                                        i.putExtra("cardno", card.logicNo);
                                        i.putExtra("orderno",cardChargeOrderBeen.get(0).getOrderno());
                                        i.putExtra("money",(int)cardChargeOrderBeen.get(0).getTotalmoney());
                                        startActivity(i);
                                    }
                                }
                            });
                }else{
                    // Only this path turns the charge button to the active background and
                    // re-enables onClick.
                    setDone("卡片检查完成...");
                    charge.setBackground(getResources().getDrawable(R.drawable.raduis_appcolor_06));
                    isCkeckDone = true;
                }
            }

            @Override
            public void onErrorH(ResponseError e) {
                // Marks the step as failed; the dialog's submit runs the whole check again, which
                // adds a new loading row.
                setDone("检查未写卡订单失败");
                new TipsDialog(ReadMonthDetial.this)
                        .setTitle("提示")
                        .setContent("检查未写卡订单失败，点击重试")
                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                            @Override
                            public void OnSumbit() {
                                checkHasUnWriteOrder();
                            }
                        });
            }
        });
    }

    @OnClick({R.id.charge})
    public void onClick(View view) {
        // Guards run in order. A tap during checks does nothing. Then come a missing card,
        // subTypes other than "02" to "05", no chargeable months, and an audit distance of 1.
        switch (view.getId()) {
            case R.id.charge:
                if(!isCkeckDone){
                    break;
                }
                if (card == null) {
                    showToast("请拍卡");
                    break;
                }
                if (!(card.subType.equals("02")||card.subType.equals("03")||
                        card.subType.equals("04")||card.subType.equals("05"))) {
                    showToast("不支持此类型卡片月票充值，请到营业网点充值");
                    break;
                }
                if (couldChargeMonth == 0) {
                    showLongToast("您已提前充值三个月");
                    break;
                }
                if (distenceToAudit == 1) {
                    new TipsDialog(this).setTitle("提示").setContent("您的卡片需要年检，请您持卡前往一卡通充值点年检");
                    break;
                }
                // Sends the card both as a serializable bundle entry and as separate extras for
                // the number, remaining rides and chargeable months.
                Intent i = new Intent(this, ChargeMonthCardActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("card", card);
                i.putExtra("cardno", card.logicNo);
                i.putExtra("time", letf_times);
                i.putExtra("couldChargeMonth", couldChargeMonth);
                i.putExtras(b);
                startActivity(i);
                break;
        }
    }

    @Override
    protected void readMonthCardSuccess(ZYMonthCard ma) {
        this.card = ma;
        initView();
        setDone("读卡成功...");
        getMonthCost();
    }

    @Override
    protected void readMonthCardError(ReadCardException e) {
        this.card = null;
        initView();
        this.not_sup.setText(e.getMessage());
    }

    /**
     * Appends a row marked not done; setDone later replaces it.
     */
    private void setLoading(String content) {
        cardStatus.add(new ReadCardStatusBean().setContent(content).setDone(false));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces whatever the last row is, so calling it without a preceding setLoading overwrites
     * the previous finished row. On an empty list it only adds.
     */
    private void setDone(String content) {
        if (cardStatus.size() > 0) {
            cardStatus.remove(cardStatus.size() - 1);
        }
        cardStatus.add(new ReadCardStatusBean().setContent(content).setDone(true));
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Resets the button state and the progress list before handing the intent to the base
        // reader class.
        isCkeckDone = false;
        charge.setBackground(getResources().getDrawable(R.drawable.raduis_unclick_06));
        cardStatus.clear();
        setLoading("读卡中...");
        super.onNewIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "chargemonthsuccess"://月票充值成功
                this.card = null;
                not_sup.setVisibility(View.VISIBLE);
                not_sup.setText("请重新拍卡,刷新余次");
                time.setText("请重新拍卡");
                num.setText("请重新拍卡");
                date.setText("请重新拍卡");
                card_img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.read_card_detial_unread));
                break;
        }
    }
}
