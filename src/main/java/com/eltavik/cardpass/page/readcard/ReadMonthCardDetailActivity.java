/*
 * Shows a tapped transit card's monthly-pass details and decides whether its charge button may
 * open the monthly charge page. A tap reaches startReadCard, whose read callback stores the card
 * and redraws the page through initViews. With a card, initViews fills the ride count, month range
 * and number, then starts a chain of requests: card type info, then the leftover-order exception
 * check, then the unwritten charge-order query. Only the last step's success turns chargeEnabled
 * on. Each step captures checkGeneration, so a chain started for an earlier tap or redraw stops.
 * monthDataInvalid, set while formatting the month range, keeps charging off even if every check
 * passes.
 */
package com.eltavik.cardpass.page.readcard;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.CryptoUtils;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.nfc.order.CardOrderApi;
import com.eltavik.cardpass.helper.nfc.order.ChargeOrderCallback;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

@Route(path = "/activity/newreadmonthcarddetail")
public class ReadMonthCardDetailActivity extends BaseReadCardActivity {


    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.card_status)
    TextView card_status;
    @BindView(R.id.charge)
    TextView charge;

    @BindView(R.id.card_type)
    TextView card_type;


    /**
     * Gate read by the charge click listener; only onNoUnwrittenOrder sets it true, and every
     * read, redraw or failed month parse puts it back to false.
     */
    private boolean chargeEnabled = false;

    /**
     * Incremented whenever a read starts or the page is redrawn, so callbacks from an earlier
     * check chain are ignored.
     */
    private int checkGeneration = 0;

    /**
     * Set when the stored months of the current card cannot be parsed. Charging then stays off.
     */
    private boolean monthDataInvalid = false;

    /**
     * Filled from the launching Intent by ARouter injection and replaced by each tap's read
     * result; null means no card, and initViews then shows the tap prompt in every field.
     */
    @Autowired
    CardBean card;



    @Override
    protected void initBinding() {
        super.initBinding();


        activityHelper.setTitleText(getString(R.string.activity_title_read_card_detail));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.white_text));
    }

    /**
     * Redraws the page from card, bumping checkGeneration first so that any check chain started
     * for the previous card drops its results. With a card it fills the fields and starts the
     * async checks; without one every field shows the tap-card prompt and charging is off. The
     * click listener is set again on every call, replacing the previous one.
     */
    @Override
    protected void initViews() {
        super.initViews();
        checkGeneration++;
        if (this.card != null) {
            loadCardTypeInfo();
            showCurrentMonthTimes();
            this.time.setTextColor(getResources().getColor(R.color.password_content));
            // getMonthRangeText also resets monthDataInvalid for this card, and onNoUnwrittenOrder
            // reads that flag before enabling charge.
            this.date.setText(getMonthRangeText());
            this.date.setTextColor(getResources().getColor(R.color.password_content));
            this.num.setText(this.card.getCardNo());
            this.num.setTextColor(getResources().getColor(R.color.password_content));
        } else {
            chargeEnabled = false;
            this.time.setTextColor(getResources().getColor(R.color.text_no_data));
            this.time.setText("请拍卡");
            this.num.setTextColor(getResources().getColor(R.color.text_no_data));
            this.num.setText("请拍卡");
            this.date.setTextColor(getResources().getColor(R.color.text_no_data));
            this.date.setText("请拍卡");
            this.card_type.setTextColor(getResources().getColor(R.color.text_no_data));
            this.card_type.setText("请拍卡");
            this.charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));
            this.charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));
        }
        this.charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while chargeEnabled is false. Otherwise it checks, in order: a card
                // is present; its status text is the normal-card value; the annual check date is
                // at least one month away, where an unparsable date counts as due; and its type is
                // one of the three listed codes. Only then does it open the monthly charge page
                // with this card.
                if (chargeEnabled) {
                    if (card == null) {
                        showShortToast("请拍卡");
                        return;
                    }
                    if (!card.getCardStatusDes().equals("正常卡")) {
                        showShortToast(card.getCardStatusDes());
                        return;
                    }
                    try {
                        if (CryptoUtils.monthsFromNow(card.getAnnualCheckDate()) < 1) {
                            showLongToast("您的卡片已到年检期，请到营业网点进行年检");
                            return;
                        }
                    } catch (ParseException e) {
                        showLongToast("您的卡片已到年检期，请到营业网点进行年检");
                        return;
                    }
                    if (card.getCardType().equals("03")
                            || card.getCardType().equals("04")
                            || card.getCardType().equals("05")) {
                        // A month end that has not yet expired means the pass was already charged
                        // ahead, so a second charge is refused.
                        if (!DateUtils.isExpiredMonth(card.getMonthEnd())) {
                            showLongToast("您已提前充值,不可继续充值");
                            return;
                        }
                        AppRouter.openNewChargeMonthCard(card);
                    } else {
                        showShortToast("不支持此类型卡片月票充值，请到营业网点充值");
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_month_card_detail;
    }

    @Override
    protected String getTitleText() {
        return "新版电子钱包读卡详情";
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
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Message ids 7 and 8 drop the current card and redraw the empty page; other ids only
        // reach the base handler.
        switch (message.id) {
            case 7:
            case 8:
                card = null;
                initViews();
                break;
        }
    }


    @Override
    protected void onCardRead(String cardCSN) {
        startReadCard(cardCSN);
    }

    @Override
    protected void onReadError(Exception e) {
    }

    /**
     * 拍卡获取基本信息
     *
     * @param cardCSN
     */
    private void startReadCard(String cardCSN) {

        // Turns charging off and bumps checkGeneration before the read so callbacks from the
        // previous card's checks stop. Every field then shows the reading prompt until the read
        // result redraws the page.
        chargeEnabled = false;
        checkGeneration++;
        this.time.setTextColor(getResources().getColor(R.color.text_no_data));
        this.time.setText("读卡中");
        this.num.setTextColor(getResources().getColor(R.color.text_no_data));
        this.num.setText("读卡中");
        this.date.setTextColor(getResources().getColor(R.color.text_no_data));
        this.date.setText("读卡中");
        this.card_type.setTextColor(getResources().getColor(R.color.text_no_data));
        this.card_type.setText("读卡中");
        this.charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));

        // Both outcomes end in initViews: success with the read card, failure with null after the
        // error toast, so the page returns to the tap prompt.
        CardCommonRequest.readCard(cardCSN, cardHelper, cardReader, new CardCommonRequest.ReadCard() {
            @Override
            public void onCardReadFinish(CardBean bean) {
                card = bean;
                initViews();

            }

            @Override
            public void onCardReadError(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
                card = null;
                initViews();
            }
        });
    }

    /**
     * 检测是否存在异常情况
     *
     */
    private void checkCardException() {
        // Charging stays off during this check. Only noException compares the generation and
        // continues to checkChargeOrder. The error branch greys the button, and the
        // pending-exception branch also calls showUnwrittenOrderDialog.
        chargeEnabled = false;
        this.card_status.setText("正在检查遗留订单...");
        final int generation = checkGeneration;
        CardCommonRequest.checkCardException(card.getCardCSN(), card.getCardNo(), new CardCommonRequest.CheckException() {
            @Override
            public void checkError(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
                charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));

            }

            @Override
            public void hasException() {
                card_status.setText("存在未完成订单");
                charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));

                showUnwrittenOrderDialog();
            }

            @Override
            public void noException() {
                if (generation != checkGeneration) {
                    return;
                }
                checkChargeOrder();
            }
        });

    }

    /**
     * 获取当前时间用户的充值订单和写卡订单情况
     */
    private void checkChargeOrder() {
        // Last step of the chain. onNoUnwrittenOrder hides the status line and enables charging
        // unless the card's month data failed to parse. An unwritten order leads to the write-card
        // dialog and an error asks for a new tap, and both leave charging off.
        final int generation = checkGeneration;
        CardOrderApi.queryChargeOrder(card.getCardNo(), new ChargeOrderCallback() {
            @Override
            public void onNoUnwrittenOrder() {
                if (generation != checkGeneration) {
                    return;
                }
                card_status.setVisibility(View.GONE);
                if (monthDataInvalid) {
                    return;
                }
                charge.setBackground(getResources().getDrawable(R.drawable.gradient_red_50));
                chargeEnabled = true;

            }

            @Override
            public void onHasUnwrittenOrder(CardChargeOrderBean pendingOrder) {
                showUnwrittenOrderDialog();
            }

            @Override
            public void onError(ResponseErrorExcept error) {
                card_status.setText("请重新拍卡");
                charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));

            }
        });
    }

    /**
     * 获取卡片类型信息
     */

    private void loadCardTypeInfo() {
        // First async step: it asks the server for the card type by CSN and type, and on success
        // writes the type description and starts checkCardException.
        chargeEnabled = false;
        this.card_status.setVisibility(View.VISIBLE);
        this.card_status.setText("正在获取卡片信息...");
        final int generation = checkGeneration;
        CardHttpRequest.getInstance().getCardTypeInfo(this.card.getCardCSN(), this.card.getCardType())
                .subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept error) {
                        card_status.setText("请重新拍卡");
                        charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));

                    }

                    @Override
                    public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> response) {
                        dismissLoadingDialog();
                        // The generation check comes after dismissing the loading dialog, so a
                        // stale reply still closes the dialog but updates nothing.
                        if (generation != checkGeneration) {
                            return;
                        }
                        Map<String, Object> result = response.getData();
                        // The payload nests its fields under a "result" map; only CardTypeDescribe
                        // is shown on the page.
                        Map<String, Object> resultValue = (Map<String, Object>) result.get("result");
                        String YPCreditMoney = (String) resultValue.get("YPCreditMoney");
                        String YPCreditTimes = (String) resultValue.get("YPCreditTimes");
                        String YPCreditMaxMonths = (String) resultValue.get("YPCreditMaxMonths");
                        card_type.setText((CharSequence) resultValue.get("CardTypeDescribe"));
                        card_type.setTextColor(getResources().getColor(R.color.password_content));
                        checkCardException();
                    }
                });
    }

    /**
     * 存在未完成订单情况提示，提示框
     *
     */
    private void showUnwrittenOrderDialog() {
        // Confirming opens the write-card page, so the pending order can be written before a new
        // one is created.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？");
        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AppRouter.openNewWriteCard();
            }
        });

    }

    /**
     * 按单双年份显示当月剩余次数
     */
    private void showCurrentMonthTimes() {
        // Picks the remaining rides for the current month from one of two twelve-month sets on the
        // card. The odd set is used when the card's odd-year field equals the last two digits of
        // the current year, e.g. "24" in 2024; otherwise the even set is used.
        String currentTimes = "";
        Calendar callendar = Calendar.getInstance();
        int mYear = callendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January and matches the case
        // labels.
        int mMonth = callendar.get(Calendar.MONTH) + 1;
        String s1 = String.valueOf(mYear).substring(2, 4);
        if ((card.getYPOddYear()).equals(s1)) {

            switch (mMonth) {
                case 1:
                    currentTimes = card.getYPOddMonth1();
                    break;
                case 2:
                    currentTimes = card.getYPOddMonth2();
                    break;
                case 3:
                    currentTimes = card.getYPOddMonth3();
                    break;
                case 4:
                    currentTimes = card.getYPOddMonth4();
                    break;
                case 5:
                    currentTimes = card.getYPOddMonth5();
                    break;
                case 6:
                    currentTimes = card.getYPOddMonth6();
                    break;
                case 7:
                    currentTimes = card.getYPOddMonth7();
                    break;
                case 8:
                    currentTimes = card.getYPOddMonth8();
                    break;
                case 9:
                    currentTimes = card.getYPOddMonth9();
                    break;
                case 10:
                    currentTimes = card.getYPOddMonth10();
                    break;
                case 11:
                    currentTimes = card.getYPOddMonth11();
                    break;
                case 12:
                    currentTimes = card.getYPOddMonth12();
                    break;
            }
        } else {
            switch (mMonth) {
                case 1:
                    currentTimes = card.getYPEvenMonth1();
                    break;
                case 2:
                    currentTimes = card.getYPEvenMonth2();
                    break;
                case 3:
                    currentTimes = card.getYPEvenMonth3();
                    break;
                case 4:
                    currentTimes = card.getYPEvenMonth4();
                    break;
                case 5:
                    currentTimes = card.getYPEvenMonth5();
                    break;
                case 6:
                    currentTimes = card.getYPEvenMonth6();
                    break;
                case 7:
                    currentTimes = card.getYPEvenMonth7();
                    break;
                case 8:
                    currentTimes = card.getYPEvenMonth8();
                    break;
                case 9:
                    currentTimes = card.getYPEvenMonth9();
                    break;
                case 10:
                    currentTimes = card.getYPEvenMonth10();
                    break;
                case 11:
                    currentTimes = card.getYPEvenMonth11();
                    break;
                case 12:
                    currentTimes = card.getYPEvenMonth12();
                    break;
            }
        }
        time.setText(currentTimes + " 次");
    }


    /**
     * Builds the paid month list from the card's yyyyMM begin and end fields. An end of 000000
     * means nothing has been charged. A begin of 000000 shows only the end month, or the raw end
     * text if it does not parse. Otherwise every month from begin to end is listed, e.g. 202401 to
     * 202403 gives 2024-01、2024-02、2024-03, and a begin later than end gives only the begin month.
     * It resets monthDataInvalid first and sets it only when begin or end fails to parse.
     */
    private String getMonthRangeText() {
        String monthStart = card.getMonthBegin();
        String monthEnd = card.getMonthEnd();
        monthDataInvalid = false;
        if (monthEnd.equals("000000")) {
            return "尚未充值";
        }
        if (monthStart.equals("000000")) {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMM");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            try {
                Date monthEndDate = sdf1.parse(monthEnd);
                return sdf.format(monthEndDate);
            } catch (ParseException e) {
                return monthEnd;
            }
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMM");
        Calendar monthEndDate = Calendar.getInstance();
        Calendar tmpDate = Calendar.getInstance();
        try {
            /**开始日期**/
            tmpDate.setTime(sdf1.parse(monthStart));
            /**结束日期**/
            monthEndDate.setTime(sdf1.parse(monthEnd));
        } catch (ParseException e) {
            chargeEnabled = false;
            monthDataInvalid = true;
            charge.setBackground(getResources().getDrawable(R.drawable.radius_grey_100));

            return "获取月份信息失败";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        StringBuilder sb = new StringBuilder();
        sb.append(sdf.format(tmpDate.getTime()));
        // Each pass moves one month forward and appends it, stopping once tmpDate reaches
        // monthEnd. Both dates sit on the first day of their month because the yyyyMM parse gives
        // day 1, so equal months compare as equal.
        while (tmpDate.compareTo(monthEndDate) < 0) {
            tmpDate.add(Calendar.MONTH, 1);
            sb.append("、").append(sdf.format(tmpDate.getTime()));
        }
        return sb.toString();
    }
}
