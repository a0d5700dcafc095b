/*
 * Lets a logged-in user pick months for a monthly-pass top-up on a card that has already been
 * read, prices them, creates an order and pays it. initViews shows the card fields and loads
 * card-type info whose YPCreditMoney unit price is read both by the month picker and by order
 * creation, so choose_month and submit depend on that load having succeeded. Submit runs a chain
 * of asynchronous checks in order: card exception, unfinished order, chosen months, then date
 * prompts. Each stage either stops with a dialog or toast or calls the next one. A created order
 * is confirmed, paid with the pay-password helper, then the write-card page opens and this page
 * finishes.
 */
package com.eltavik.cardpass.page.readcard;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.helper.nfc.order.CardOrderApi;
import com.eltavik.cardpass.helper.nfc.order.ChargeOrderCallback;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.popup.MonthPickerPopup;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// 充值月份
@Route(path = "/activity/newchargemonthcard")
public class ChargeMonthActivity extends BaseActivity {

    /**
     * Filled from the route's "card" extra by the injector, and read by initViews and by every
     * request without a null check.
     */
    @Autowired CardBean card;

    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.card_year_audit_time)
    TextView card_year_audit_time;
    @BindView(R.id.card_price)
    TextView card_price;
    @BindView(R.id.card_time)
    TextView card_time;
    @BindView(R.id.charge_month_tx)
    TextView charge_month_tx;
    @BindView(R.id.charge_money_tx)
    TextView charge_money_tx;

    /**
     * Result map from loadCardTypeInfo. It stays null until that request succeeds, and its
     * YPCreditMoney entry is read when a month is picked and when an order is built.
     */
    LinkedTreeMap<String, String> cardInfo;
    /**
     * The charge range stored by the month picker's callback. Both stay null until a pick is made,
     * and checkChargeMonth rejects a missing value.
     */
    Calendar chargeStartDate, chargeEndDate;
    /**
     * -1 marks that no months have been picked yet, and checkChargeMonth refuses any negative
     * value.
     */
    int chargeMonths = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_month;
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
    protected String getTitleText() {
        return "新版月票充值下单";
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        activityHelper.setTitleText(getString(R.string.title_work_yuepiao_charge));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.color_page_background));
    }

    @Override
    protected void initViews() {
        super.initViews();
        card_num.setText(card.getCardNo());
        card_year_audit_time.setText(card.getAnnualCheckDate());
        loadCardTypeInfo();
    }

    @Override
    protected void onBusMessage(BusMessage busMessage) {
        super.onBusMessage(busMessage);
        // Bus ids 7 and 8 close this page, and other ids get only the base handling.
        switch (busMessage.id) {
            case 7:
            case 8:
                finish();
                break;
        }
    }

    @OnClick({R.id.submit, R.id.choose_month})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                checkCard();
                break;
            case R.id.choose_month:
                // The popup is given the card's month end and annual check date. Its callback
                // stores the count and range that checkChargeMonth and createMonthCardOrder read
                // later.
                MonthPickerPopup popup = new MonthPickerPopup(this, card.getMonthEnd(), card.getAnnualCheckDate(),
                        (int monthNum, String monthText, String start, String end, Calendar startDate, Calendar endDate) -> {
                            this.chargeMonths = monthNum;
                            this.chargeStartDate = startDate;
                            this.chargeEndDate = endDate;
                            // A one-month pick shows only its start text, while longer picks show
                            // the start and end joined.
                            if (monthNum == 1) {
                                charge_month_tx.setText(start);
                            } else
                                charge_month_tx.setText(start + " 至 " + end);
                            Float price = Float.parseFloat(cardInfo.get("YPCreditMoney"));
                            // The displayed total is the float unit price times the month count,
                            // so 50 for 3 months shows 150.0元. The order itself is priced
                            // separately with BigDecimal.
                            charge_money_tx.setText(price * monthNum + "元");
                        });
                popup.showAtLocation(charge_month_tx, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    private void checkCard() {
        // The loading dialog opened here stays up through the exception check and the
        // unfinished-order query, and every callback of those two dismisses it.
        showLoadingDialog();
        CardCommonRequest.checkCardException(card.getCardCSN(), card.getCardNo(), new CardCommonRequest.CheckException() {
            @Override
            public void hasException() {
                // An abnormal card is handled like one with an unwritten order: the user is
                // offered the write-card page instead of a new order.
                showUnwrittenOrderDialog();
                dismissLoadingDialog();
            }

            @Override
            public void noException() {
                // Loading stays visible here, because queryChargeOrder's callbacks dismiss it.
                checkUnfinishedOrder();
            }

            @Override
            public void checkError(ResponseErrorExcept errorExcept) {
                showShortToast(errorExcept.errorMessage);
                dismissLoadingDialog();
            }
        });
    }

    // 检查是否有未完成的订单
    private void checkUnfinishedOrder() {
        CardOrderApi.queryChargeOrder(card.getCardNo(), new ChargeOrderCallback() {

            @Override
            public void onNoUnwrittenOrder() {
                dismissLoadingDialog();
                // This is reached only when the card has no unwritten order, so the picked months
                // can now be validated.
                checkChargeMonth();
            }

            @Override
            public void onHasUnwrittenOrder(CardChargeOrderBean cardChargeOrderBean) {
                showUnwrittenOrderDialog();
                dismissLoadingDialog();
            }

            @Override
            public void onError(ResponseErrorExcept errorExcept) {
                showShortToast(errorExcept.errorMessage);
                dismissLoadingDialog();
            }
        });
    }

    private void checkChargeMonth() {
        // All three picker values must be set, and any missing one stops with the same prompt to
        // choose a month.
        if (chargeStartDate == null) {
            dismissLoadingDialog();
            showShortToast("请选择充值月");
            return;
        } else if (chargeEndDate == null) {
            dismissLoadingDialog();
            showShortToast("请选择充值月");
            return;
        } else if (chargeMonths < 0) {
            dismissLoadingDialog();
            showShortToast("请选择充值月");
            return;
        }

        // 先获取今日零点
        Calendar today = Calendar.getInstance();
        // Zeroing the time fields puts today at midnight, so its year and month can be compared
        // with the chosen start.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // 如果从本月开始充值且今日已到15号, 则提示充值日期
        if (chargeStartDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && chargeStartDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) >= 15) {
            // Starting the charge in the current month on or after the 15th asks the user to
            // confirm. For example, a start in this month on the 20th shows this dialog, while the
            // 10th falls through to the expiry check.
            MessageDialog dialog = new MessageDialog(this);
            dialog.setTitle("本月充值");
            dialog.setContent("本月已过半，是否需要继续充值本月月票？");
            // An order is created only from the confirm listener.
            dialog.setOnConfirmListener(this::createMonthCardOrder);
        } else {
            // 判断上个月月票是否过期
            today.set(Calendar.DAY_OF_MONTH, 1);// 修改本月月初
            // A separate calendar holds the chosen start, so the comparison below works on its own
            // instance. At this point today has been moved to midnight on the 1st of the current
            // month.
            Calendar chargeStart = Calendar.getInstance();
            chargeStart.setTime(chargeStartDate.getTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");

            // 最大有效期
            Calendar cardEnd = Calendar.getInstance();
            // cardEnd defaults to midnight on the 1st of the previous month, so a card without a
            // recorded month end counts as ending before this month.
            cardEnd.set(Calendar.HOUR_OF_DAY, 0);
            cardEnd.set(Calendar.MINUTE, 0);
            cardEnd.set(Calendar.SECOND, 0);
            cardEnd.set(Calendar.MILLISECOND, 0);
            cardEnd.set(Calendar.DAY_OF_MONTH, 1);
            cardEnd.add(Calendar.MONTH, -1);// 默认为上月月初
            // A month end of "000000" keeps that default. Any other value is parsed as yyyyMM,
            // giving the 1st of that month, and a value that throws ParseException also keeps the
            // default.
            if (!card.getMonthEnd().equals("000000")) {
                try {
                    cardEnd.setTime(simpleDateFormat.parse(card.getMonthEnd()));
                } catch (ParseException ignored) {
                }
            }


            // This warns when the card ends before this month and the charge starts after the 1st
            // of this month, meaning the current month would be skipped. For example, a month end
            // last month with a start next month shows the skip dialog, while a month end in the
            // current month makes cardEnd equal today and orders directly.
            if (cardEnd.compareTo(today) < 0 && chargeStart.compareTo(today) > 0) {
                MessageDialog dialog = new MessageDialog(this);
                dialog.setTitle("次月充值");
                dialog.setContent("本月未充值，从下月开始充值，充值后无法补充本月月票，是否越过本月继续充值？");
                dialog.setOnConfirmListener(this::createMonthCardOrder);
            } else {
                createMonthCardOrder();
            }
        }
    }

    private void loadCardTypeInfo() {
        showLoadingDialog();
        // On failure, a retry dialog that cannot be cancelled either reloads or finishes the page,
        // because the later steps cannot run without cardInfo.
        CardHttpRequest.getInstance().getCardTypeInfo(card.getCardCSN(), card.getCardType())
                .subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept error) {
                        dismissLoadingDialog();
                        MessageDialog dialog = new MessageDialog(ChargeMonthActivity.this);
                        dialog.setTitle("提示");
                        dialog.setContent("获取卡片月消费金额失败，点击重试");
                        dialog.setOnConfirmListener(() -> loadCardTypeInfo());
                        dialog.setOnCancelListener(() -> finish());
                        dialog.setCancelable(false);
                    }

                    @Override
                    public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> cardCMDResponse) {
                        dismissLoadingDialog();
                        // The result entry is cast unchecked to a string map. YPCreditMoney must
                        // be numeric text, because the picker uses parseFloat on it and the order
                        // uses new BigDecimal.
                        cardInfo = (LinkedTreeMap<String, String>) cardCMDResponse.getData().get("result");
                        String YPCreditMoney = cardInfo.get("YPCreditMoney");
                        String YPCreditTimes = cardInfo.get("YPCreditTimes");
                        String YPCreditMaxMonths = cardInfo.get("YPCreditMaxMonths");
                        card_type.setText(cardInfo.get("CardTypeDescribe"));
                        card_price.setText(cardInfo.get("YPCreditMoney") + " 元");
                        card_time.setText(cardInfo.get("YPCreditTimes") + " 次");
                    }
                });
    }

    // 显示未写卡订单提示框
    private void showUnwrittenOrderDialog() {
        // Confirming opens the write-card page, and this page stays open beneath it.
        MessageDialog dialog = new MessageDialog(ChargeMonthActivity.this);
        dialog.setTitle("提示");
        dialog.setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？");
        dialog.setOnConfirmListener(AppRouter::openNewWriteCard);
    }

    private void createMonthCardOrder() {
        // The exact order amount is the unit price times the month count. For example, "12.5" for
        // 3 months gives 37.5, which is sent as the amount string.
        BigDecimal price = new BigDecimal(cardInfo.get("YPCreditMoney"))
                .multiply(new BigDecimal(chargeMonths));
        // The chosen range is sent to the server as yyyyMMdd date strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        HSHttpRequest.getInstance().creatMonthCardOrder(price.toString(), card.getCardNo(),
                format.format(chargeStartDate.getTime()), format.format(chargeEndDate.getTime())).subscribe(new HttpSubscriber<CardChargeOrderBean>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                dismissLoadingDialog();
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CardChargeOrderBean cardChargeOrderBean) {
                dismissLoadingDialog();
                // Payment starts only after the user confirms this summary of the start and end
                // months.
                StringBuilder builder = new StringBuilder();
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
                builder.append("您将充值余次：\n");
                builder.append(format.format(chargeStartDate.getTime()));
                builder.append("至");
                builder.append(format.format(chargeEndDate.getTime()));
                MessageDialog dialog = new MessageDialog(ChargeMonthActivity.this);
                dialog.setTitle("订单确认");
                dialog.setContent(builder.toString());
                dialog.setOnConfirmListener(() -> payOrder(cardChargeOrderBean));
            }
        });
    }

    // 开始支付订单，支付后进入写卡页面
    private void payOrder(CardChargeOrderBean orderBean) {
        showLoadingDialog();
        // Pays by the server's order number. On success the write-card page opens and this page
        // finishes.
        new PayPasswordHelper().payOrder(ChargeMonthActivity.this, orderBean.getOrderno(),
                "月票充值", new PayPasswordHelper.PayCallback() {
            @Override
            public void onPayFailure(ResponseErrorExcept error) {
                dismissLoadingDialog();
                showShortToast(error.errorMessage);
            }

            @Override
            public void onPaySuccess() {
                dismissLoadingDialog();
                AppRouter.openNewWriteCard();
                finish();
            }
        });
    }

}
