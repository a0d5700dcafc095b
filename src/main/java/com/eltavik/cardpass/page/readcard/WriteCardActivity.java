/*
 * Drives an NFC top-up for a tapped card as a chain of asynchronous steps: read and validate the
 * card, ask the server whether an earlier transaction was left unfinished, then either replay that
 * transaction's commands or fetch the pending charge order and write a plain amount or a range of
 * months to the card. Each step moves the wave progress view to a new label and percentage.
 * Failure paths hide the loading overlay, and most of them show a toast and reset the status
 * prompt so the user can tap again. The card and the order are kept in fields that later steps
 * read, so the order lookup must follow the card read, and the writes must follow the order
 * lookup. On success the activity sets RESULT_OK, posts bus messages and finishes.
 */
package com.eltavik.cardpass.page.readcard;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.newreadcard.CardBean;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.GifImageLoader;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.nfc.order.CardOrderApi;
import com.eltavik.cardpass.helper.nfc.order.ChargeOrderCallback;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardCommonRequest;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.json.JSONObject;

/**
 * Registered with ARouter under this path, so other screens open it by path rather than by class.
 */
@Route(path = "/activity/newwritecard")
public class WriteCardActivity extends BaseReadCardActivity {

    /**
     * These views are injected through WriteCardActivity_ViewBinding, which needs each id to exist
     * in activity_write_card.
     */
    @BindView(R.id.gif_image)
    ImageView gif_image;
    @BindView(R.id.status_tx)
    TextView status_tx;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.dark_view)
    View dark_view;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;

    /**
     * Set in onCardReadFinish and read by every later step for the card number, CSN, type, month
     * end and annual check date; each new tap overwrites it.
     */
    CardBean card;  //读取到的卡
    /**
     * Set only when an unwritten order is found; writeCardDirect and writeCardWithMonths read its
     * total money and extension JSON, so they can run only after fetchChargeOrder has stored it.
     */
    CardChargeOrderBean chargeOrder; //充值单实体

    /**
     * Kept so that a new fade of the same kind can cancel the previous one before it starts.
     */
    AlphaAnimation fadeInAnimation, fadeOutAnimation;

    /**
     * 读卡并验证信息
     *
     * @param rawCardID 原始ID
     */
    private void readCardInfo(String rawCardID) {
        // The overlay is shown before the first request and stays up through every later step
        // until a success or failure path calls hideLoading.
        showLoading();
        showProgress("检查卡片", 10);
        CardCommonRequest.readCard(rawCardID, cardHelper, cardReader, new CardCommonRequest.ReadCard() {
            @Override
            public void onCardReadError(ResponseErrorExcept error) {
                hideLoading();
                showShortToast("请重新拍卡");
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }

            @Override
            public void onCardReadFinish(CardBean cardBean) {
                card = cardBean;
                // The card goes on to the exception check if its status description is the
                // normal-card text or its type is "10", whatever its status; any other card stops
                // here, with its own status description as the toast.
                if (cardBean.getCardStatusDes().equals("正常卡") || cardBean.getCardType().equals("10")) {
                    //进入异常判断
                    verifyCardException(rawCardID);
                } else {
                    hideLoading();
                    showShortToast(cardBean.getCardStatusDes());
                }
            }
        });
    }

    /**
     * 验证异常信息
     *
     * @param rawCardID 原始ID
     */
    private void verifyCardException(String rawCardID) {
        showProgress("检查卡片", 20);
        // The server's answer picks one of three paths: an error resets for a new tap, an
        // exception leads to recovering the unfinished transaction, and no exception leads to
        // fetching the charge order.
        CardCommonRequest.checkCardException(rawCardID, card.getCardNo(), new CardCommonRequest.CheckException() {
            @Override
            public void checkError(ResponseErrorExcept error) {
                hideLoading();
                showShortToast("请重新拍卡");
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }

            @Override
            public void hasException() {
                showProgress("获取未完成交易", 30);
                //修复异常
                recoverUnfinishedOrder(rawCardID);
            }

            @Override
            public void noException() {
                showProgress("获取订单", 30);
                //开始获取订单数据
                fetchChargeOrder();
            }
        });


    }

    /**
     * Hides the wave view at once, fades the dimming view out over 500 ms, and resets the label
     * and fill to empty and 0, so the next run starts from the bottom.
     */
    private void hideLoading() {
        waveLoadingView.setVisibility(View.GONE);
        fadeOutView(dark_view, 500);
        showProgress("", 0);
    }

    /**
     * 月票信息获取
     */
    private void fetchMonthTicketInfo() {

        showProgress("获取月票信息", 50);
        // Asks the server for month-ticket parameters by the card's CSN and type; the response
        // data holds a nested "result" map whose string values feed writeCardWithMonths.
        CardHttpRequest.getInstance().getCardTypeInfo(card.getCardCSN(), card.getCardType()).subscribe(new HttpSubscriber<CardCMDResponse<LinkedTreeMap<String, Object>>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                hideLoading();
                showShortToast("请重新拍卡");
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }

            @Override
            public void onSuccess(CardCMDResponse<LinkedTreeMap<String, Object>> cardCMDResponse) {
                // The casts expect a map under "result" and string values under these keys; any
                // other shape throws inside onSuccess.
                LinkedTreeMap<String, Object> result = (LinkedTreeMap<String, Object>) cardCMDResponse.getData().get("result");
                String YPCreditMoney = (String) result.get("YPCreditMoney");
                String YPCreditTimes = (String) result.get("YPCreditTimes");
                String YPCreditMaxMonths = (String) result.get("YPCreditMaxMonths");
                showProgress("准备写卡", 70);
                writeCardWithMonths(YPCreditTimes, YPCreditMoney);
            }
        });
    }

    /**
     * 恢复未完成的订单
     *
     * @param rawCardID 原始ID
     */
    private void recoverUnfinishedOrder(String rawCardID) {
        showProgress("恢复未完成交易", 30);
        // Fetches the commands the server holds for the interrupted transaction on this raw card
        // ID and hands them to processCardCommand; on failure the server's own message is shown,
        // not the generic retry text.
        CardHttpRequest.getInstance().getCardException(rawCardID).subscribe(new HttpSubscriber<CardCMDResponse>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                hideLoading();
                showShortToast(error.errorMessage);
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }

            @Override
            public void onSuccess(CardCMDResponse cardCMDResponse) {
                showProgress("卡片充值", 70);
                processCardCommand(cardCMDResponse);
            }
        });

    }

    /**
     * 获取订单信息
     */
    private void fetchChargeOrder() {
        showProgress("获取订单信息", 40);
        // The callback reports either no unwritten order, which ends the run with a prompt to
        // place an order, or the order to write.
        CardOrderApi.queryChargeOrder(card.getCardNo(), new ChargeOrderCallback() {
            @Override
            public void onNoUnwrittenOrder() {
                hideLoading();
                showShortToast("无订单信息");
                status_tx.setText("您的账户无充值写卡订单，请下单后写卡");
            }

            @Override
            public void onHasUnwrittenOrder(CardChargeOrderBean cardChargeOrderBean) {
                chargeOrder = cardChargeOrderBean;
                // The order's target must equal the tapped card's number; otherwise a mismatch
                // dialog names the card number to use.
                if (card.getCardNo().equals(cardChargeOrderBean.getTargetobject())) {
                    //卡号一致校验
                    if (cardChargeOrderBean.getOrdertype() == 4) {
                        // Reached for order type 4, which passes month-range checks before
                        // fetchMonthTicketInfo; these calendars all default to now and are
                        // overwritten in the try block.
                        Calendar monthBeginCalendar = Calendar.getInstance();
                        Calendar monthEndCalendar = Calendar.getInstance();
                        Calendar toMonthEndCalendar = Calendar.getInstance();
                        Calendar annualCheckCalendar = Calendar.getInstance();
                        Calendar nowCalendar = Calendar.getInstance();

                        try {
                            // The order's extension field is JSON whose beginmonth and endmonth
                            // are yyyyMMdd strings.
                            JSONObject jsonObject = new JSONObject(cardChargeOrderBean.getTargetobjectextend().trim());

                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMM");
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");

                            monthBeginCalendar.setTime(simpleDateFormat2.parse(jsonObject.getString("beginmonth")));
                            monthEndCalendar.setTime(simpleDateFormat2.parse(jsonObject.getString("endmonth")));
                            // Formatting to yyyyMM and parsing back drops the day, so each
                            // calendar sits on the first of its month and compareTo compares
                            // months only: a value with day 15 becomes day 1 of the same month.
                            monthBeginCalendar.setTime(simpleDateFormat1.parse(simpleDateFormat1.format(monthBeginCalendar.getTime())));
                            monthEndCalendar.setTime(simpleDateFormat1.parse(simpleDateFormat1.format(monthEndCalendar.getTime())));

                            // The card's month end is parsed directly as yyyyMM, unlike the order
                            // dates and the annual check date, which arrive as yyyyMMdd.
                            toMonthEndCalendar.setTime(simpleDateFormat1.parse(card.getMonthEnd()));
                            nowCalendar.setTime(simpleDateFormat1.parse(simpleDateFormat1.format(nowCalendar.getTime())));

                            annualCheckCalendar.setTime(simpleDateFormat2.parse(card.getAnnualCheckDate()));
                            annualCheckCalendar.setTime(simpleDateFormat1.parse(simpleDateFormat1.format(annualCheckCalendar.getTime())));

                        } catch (Exception e) {
                            // Any JSON or date parse failure stops the write here and resets the
                            // prompt for another tap.
                            hideLoading();
                            showShortToast("写卡失败");

                            status_tx.setText("请您将卡片紧贴手机背面开始写卡");
                            return;
                        }

                        // The checks run in this order, so the annual-check rule wins over both
                        // month rules.
                        if (monthEndCalendar.compareTo(annualCheckCalendar) >= 0) {
                            //  充值结束月份不早于年检月份时，需先年检，不让充值
                            MessageDialog dialog = new MessageDialog(WriteCardActivity.this);
                            dialog.setTitle("卡片需要年检");
                            dialog.setContent("您的卡片需要年检，无法充值");
                            hideLoading();

                        }else if (toMonthEndCalendar.compareTo(nowCalendar) < 0 && monthBeginCalendar.compareTo(nowCalendar) < 0) {
                            //  卡内月票已过期时，不能从当前月份之前开始充值
                            MessageDialog dialog = new MessageDialog(WriteCardActivity.this);
                            dialog.setTitle("该月份无法充值");
                            dialog.setContent("您选择的月份无法充值");
                            hideLoading();
                        } else if (toMonthEndCalendar.compareTo(nowCalendar) >= 0) {
                            //卡内月票未过期时，只能从其后一个月开始充值
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyyMM");
                            // With an unexpired ticket the start must be exactly the month after
                            // the card's month end, neither earlier nor later; a card ending in
                            // December accepts only January of the next year, because Calendar.add
                            // rolls the year over.
                            toMonthEndCalendar.add(Calendar.MONTH, 1);
                            if (monthBeginCalendar.compareTo(toMonthEndCalendar) != 0) {
                                MessageDialog dialog = new MessageDialog(WriteCardActivity.this);
                                dialog.setTitle("该月份无法充值");
                                dialog.setContent("您选择的月份无法充值");
                                hideLoading();
                            } else {
                                //获取月票信息
                                showProgress("写卡准备", 50);
                                fetchMonthTicketInfo();
                            }
                        } else {
                            //获取月票信息
                            showProgress("写卡准备", 50);
                            // Reached when the card's ticket has expired and the order starts in
                            // the current month or later.
                            fetchMonthTicketInfo();
                        }

                    } else {
                        // Any order type other than 4 is written as a plain amount, without the
                        // month checks.
                        showProgress("写卡准备", 50);
                        writeCardDirect();
                    }
                } else {
                    MessageDialog dialog = new MessageDialog(WriteCardActivity.this);
                    dialog.setTitle("卡号不匹配");
                    dialog.setContent("卡号不匹配\n请使用卡号：" + cardChargeOrderBean.getTargetobject());
                    hideLoading();
                }
            }

            @Override
            public void onError(ResponseErrorExcept responseErrorExcept) {
                hideLoading();
                showShortToast("请重新拍卡");
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }
        });
    }

    /**
     * 处理返回的卡指令
     *
     * @param cardCMDResponse 卡指令
     */
    private void processCardCommand(CardCMDResponse cardCMDResponse) {
        showProgress("准备写卡", 80);
        // Replays the server-supplied commands on the card through the reader; success posts both
        // bus messages, while the plain and month writes each post only one.
        CardCommonRequest.sendCardProcess(cardCMDResponse, cardHelper, cardReader, new CardCommonRequest.CardRequest() {
            @Override
            public void onCardProcessFinish(CardCMDResponse cardCMDResponse) {
                // RESULT_OK tells the opening screen that the write succeeded, and finish then
                // closes this one.
                setResult(RESULT_OK);
                BusMessagePoster.postMessage7();
                BusMessagePoster.postMessage8();
                showProgress("写卡成功", 100);
                hideLoading();
                showShortToast("充值成功");
                finish();
            }

            @Override
            public void onCardRequestError(ResponseErrorExcept error) {
                hideLoading();
                if (error.code == 500) {
                    error.errorMessage.equals("隔天恢复确认，确认失败");
                }
                showShortToast(error.errorMessage);
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }
        });
    }

    /**
     * Sets the wave view's centre label and fill level; callers pass percentages that rise through
     * the chain, from 10 and 20 for the card checks through 30 to 50 for lookups and 70 to 80
     * before writing, to 100 on success.
     */
    private void showProgress(String msg, int progress) {
        waveLoadingView.setCenterTitle(msg);
        waveLoadingView.setProgressValue(progress);
    }

    /**
     * Counterpart of hideLoading: the wave view appears at once while the dimming view fades in
     * over 500 ms.
     */
    private void showLoading() {
        waveLoadingView.setVisibility(View.VISIBLE);
        fadeInView(dark_view, 500);
    }

    /**
     * 写卡
     */
    private void writeCardDirect() {

        showProgress("开始写卡", 70);
        // Builds a credit command from the card's CSN and number and the order's total money, then
        // sends it through the reader; success posts only bus message 8.
        CardCommonRequest.cardRequest(cardHelper.buildCreditRequest(card.getCardCSN(), card.getCardNo(), chargeOrder.getTotalmoney()), cardHelper, cardReader, new CardCommonRequest.CardRequest() {
            @Override
            public void onCardProcessFinish(CardCMDResponse cardCMDResponse) {
                setResult(RESULT_OK);
                BusMessagePoster.postMessage8();
                showShortToast("充值成功");
                showProgress(" 写卡成功", 100);
                hideLoading();
                finish();

            }

            @Override
            public void onCardRequestError(ResponseErrorExcept error) {
                hideLoading();
                showShortToast(error.errorMessage);
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }
        });
    }

    /**
     * 发送请求，写卡
     */
    private void writeCardWithMonths(String YPCreditTimes, String YPCreditMoney) {

        // Declared outside the try so that the yyyyMM start month computed inside survives into
        // the request below.
        String beginmonth = "";
        int totalMonths = 0;
        try {
            JSONObject jsonObject = new JSONObject(chargeOrder.getTargetobjectextend().trim());
            ///得到充值月份字符串
            beginmonth = jsonObject.getString("beginmonth");
            String endmonth = jsonObject.getString("endmonth");

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date beginDate = simpleDateFormat.parse(beginmonth);
            Date endDate = simpleDateFormat.parse(endmonth);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMM");
            beginmonth = simpleDateFormat2.format(beginDate);
            String endmonths = simpleDateFormat2.format(endDate);


            // Both months are passed as yyyyMM strings, and the result is sent as the number of
            // months to write.
            totalMonths = DateUtils.monthsBetween(beginmonth, endmonths);


        } catch (Exception e) {
            hideLoading();
            showShortToast("写卡失败");

            status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            return;
        }
        showProgress("开始写卡", 80);
        // The month request takes the start month, the times and money values from
        // fetchMonthTicketInfo, and the month count; success posts only bus message 7.
        CardCommonRequest.cardRequest(cardHelper.buildCreditYpRequest(card.getCardCSN(), card.getCardNo(), beginmonth, YPCreditTimes, YPCreditMoney, totalMonths), cardHelper, cardReader, new CardCommonRequest.CardRequest() {
            @Override
            public void onCardProcessFinish(CardCMDResponse cardCMDResponse) {
                setResult(RESULT_OK);
                BusMessagePoster.postMessage7();
                showShortToast("充值成功");
                showProgress("写卡成功", 100);
                hideLoading();
                finish();
            }

            @Override
            public void onCardRequestError(ResponseErrorExcept error) {
                hideLoading();
                showShortToast(error.errorMessage);
                status_tx.setText("请您将卡片紧贴手机背面开始写卡");
            }
        });
    }


    /**
     * These overrides configure the base activity: the title, requiring a logged-in user and a
     * network connection, and the layout to inflate.
     */
    @Override
    protected String getTitleText() {
        return "新版写卡";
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
    protected int getLayoutId() {
        return R.layout.activity_write_card;
    }

    @Override
    protected void onCardRead(String rawCardID) {
        readCardInfo(rawCardID);
    }

    @Override
    protected void onReadError(Exception e) {
        hideLoading();
        showShortToast("请重新拍卡");
        status_tx.setText("请您将卡片紧贴手机背面开始写卡");
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("准备写卡");
        dialog.setContent("若您正在拍卡，请先将卡片移开后根据页面提示进行操作");
    }

    @Override
    protected void initViews() {
        super.initViews();
        activityHelper.setTitleText("写卡");
        GifImageLoader.load(this, R.mipmap.write_card_gif, gif_image);
    }


    /**
     * Cancels any running fade-out, animates alpha from 1 to 0 over the given milliseconds, and
     * keeps the end state with fillAfter; a null view or a negative duration does nothing.
     */
    public void fadeOutView(final View v, int duration) {
        if (v != null && duration >= 0) {
            if (fadeOutAnimation != null) {
                fadeOutAnimation.cancel();
            }
            fadeOutAnimation = new AlphaAnimation(1f, 0f);
            fadeOutAnimation.setDuration(duration);
            fadeOutAnimation.setFillAfter(true);
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // GONE at the end means the fully transparent view no longer takes layout
                    // space or receives touches.
                    v.setVisibility(View.GONE);
                }
            });
            v.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Mirrors fadeOutView from alpha 0 to 1 and cancels any running fade-in first.
     */
    public void fadeInView(final View v, int duration) {
        if (v != null && duration >= 0) {
            if (fadeInAnimation != null) {
                fadeInAnimation.cancel();
            }
            fadeInAnimation = new AlphaAnimation(0f, 1f);
            fadeInAnimation.setDuration(duration);
            fadeInAnimation.setFillAfter(true);
            fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                    // Made visible at the start, because a view left GONE by fadeOutView would not
                    // draw the fade-in at all.
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                }
            });
            v.startAnimation(fadeInAnimation);
        }
    }

}
