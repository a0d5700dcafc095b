/*
 * Works out which card situation the logged-in user is in by chaining culture-card requests and
 * reporting the outcome through callback interfaces. checkOpenCultureOrApply is the entry point.
 * It looks up the account by the session's ID number; if an account exists it checks for charge
 * orders and then the card status, and if none exists it checks for a still-valid application. All
 * requests go through the CultureHttpRequest singleton, whose results arrive on the Android main
 * thread, and each subscriber's someThingWrong forwards to the caller's CultureResponse.onError
 * instead of a CardCheck method. Nothing is stored between calls; each step hands its data to the
 * next through anonymous callbacks.
 */
package com.eltavik.cardpass.http.http.culture;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavik.cardpass.bean.CultureApplyOrderBean;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.CultureOrderBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * des：文化一卡通通用判断
 */
public class CultureCommonRequest {

    /**
     * Outcomes of checkOpenCultureOrApply: each successful path of that check ends in one of these
     * methods, chosen by account, charge history, card status and application state.
     */
    public interface CardCheck {
        void hasCard(CultureCardBean cultureCard);


        /**
         * Account exists, no charge orders were found, cleanFlag is not 1, and the main amount is
         * empty or not above zero.
         */
        void noFirstCharge(CultureCardBean cultureCard);

        /**
         * No account, but the first application returned has a valid date of today or later.
         */
        void hasApply(CultureApplyOrderBean cultureApplyOrder);

        /**
         * No account and no usable application; receives the application query's response,
         * whatever its errorId.
         */
        void noCardAndApply(CultureResult result);

        /**
         * 换卡
         *
         * @param cultureCard
         */
        public void changeCardType(CultureCardBean cultureCard);

        /**
         * 挂失
         *
         * @param cultureCard
         */
        public void cardLost(CultureCardBean cultureCard);

        /**
         * 卡状态异常
         *
         * @param cultureCard
         */
        public void cardStatusError(CultureCardBean cultureCard);


    }

    /**
     * 卡状态回调
     */
    public interface CardStatus {

        /**
         * 正常
         */
        public void onNormal();

        /**
         * 挂失
         */
        public void onLost();

        /**
         * 换卡
         */
        public void onChangeCard();

        /**
         * 其他卡状态
         */
        public void onIssue();
    }

    /**
     * 是否有首次充值
     */
    public interface CultureChargeRecord {
        /**
         * 有值
         *
         * @param cultureOrders
         */
        void alreadyFirstCharge(List<CultureOrderBean> cultureOrders);

        /**
         * 无值
         */
        void noFirstCharge();
    }


    /**
     * 是否有文化卡
     */
    public interface HasCultureCard {
        /**
         * 有值
         *
         * @param cultureCard
         */
        void hasCultureCard(CultureCardBean cultureCard);

        /**
         * 无值
         */
        void noOpenCultureCard(CultureResult result);
    }

    /**
     * 是否有文化卡的申请
     */
    public interface HasCultureApply {
        /**
         * 有值
         *
         * @param cultureApplyOrder 申请数据
         */
        void hasCultureCardApply(CultureApplyOrderBean cultureApplyOrder);

        /**
         * 无值
         */
        void noCultureCardApply(CultureResult result);
    }

    /**
     * 错误
     */
    public interface CultureResponse {

        /**
         * 网络或其他错误提示
         */
        void onError(ResponseErrorExcept errorExcept);

    }

    /**
     * 检查是否有首次充值
     *
     * @param cultureChargeRecord
     */
    private void checkHasChargeLeastOnce(final CultureChargeRecord cultureChargeRecord, final CultureResponse cultureResponse) {
        // The account is fetched first because the order query needs its account number; flatMap
        // starts the order request only after the account response arrives.
        CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno).flatMap(new Function<CultureResult, Publisher<CultureResult>>() {
            @Override
            public Publisher<CultureResult> apply(CultureResult t) throws Exception {
                // A nonzero errorId throws, which turns the chain into an error, so the order
                // query is skipped and onSuccess is never reached.
                if (!t.getErrorId().equals("0")) {
                    throw new Exception();
                } else {
                    CultureCardBean cultureCard = new Gson().fromJson(t.getData(), CultureCardBean.class);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.DAY_OF_MONTH,
                            1);
                    String firstDayOfMonth = sdf.format(cal.getTime());
                    // getActualMaximum gives the length of the current month, 28 to 31, so
                    // lastDayOfMonth is that month's final day (for example day 30 in a 30-day
                    // month); it closes the query range.
                    cal.set(Calendar.DAY_OF_MONTH,
                            cal.getActualMaximum(Calendar.DAY_OF_MONTH));
                    String lastDayOfMonth = sdf.format(cal.getTime());
                    // Queries charge orders (txnType 2) from a fixed start date up to the end of
                    // this month, passing 1 as currentNum.
                    return CultureHttpRequest.getInstance().getCultureChargeOrder(cultureCard.getAccountNo(), "2021-01-01", lastDayOfMonth, 1);
                }
            }
        }).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult cultureResult) {

                // Here a nonzero errorId is not treated as an error; it is reported as no first
                // charge.
                if (!cultureResult.getErrorId().equals("0")) {
                    cultureChargeRecord.noFirstCharge();
                } else {
                    // The TypeToken keeps the generic element type so Gson builds CultureOrderBean
                    // objects instead of plain maps.
                    Type type = new TypeToken<List<CultureOrderBean>>() {
                    }.getType();
                    List<CultureOrderBean> orderBeans = new Gson().fromJson(cultureResult.getData(), type);
                    // A null result, as Gson returns for null input, and an empty list both count
                    // as no first charge.
                    if (orderBeans != null && orderBeans.size() > 0) {
                        cultureChargeRecord.alreadyFirstCharge(orderBeans);
                    } else {
                        cultureChargeRecord.noFirstCharge();
                    }
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorExcept) {

                cultureResponse.onError(errorExcept);

            }
        });
    }


    /**
     * Maps the card's status string to one callback, synchronously. "0" with cleanFlag 1 gives
     * onChangeCard, "0" otherwise gives onNormal, "1" gives onLost, and any other value gives
     * onIssue. The status must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public void checkCardStatus(CultureCardBean cultureCard, CardStatus cardStatus) {
        switch (cultureCard.getCardStatus()) {
            case "0":

                if (cultureCard.getCleanFlag() == 1) {
                    cardStatus.onChangeCard();
                } else {
                    cardStatus.onNormal();
                }
                break;
            case "1":
                cardStatus.onLost();
                break;
            default:
                cardStatus.onIssue();
                break;

        }
    }

    /**
     * Looks up the user's card application and reports it only while it is still valid; only the
     * first element of the returned list is examined.
     */
    public void checkHasCultureApply(final HasCultureApply hasCultureApply, final CultureResponse cultureResponse) {

        CultureHttpRequest.getInstance().checkHasCultureApplyOrder().subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult response) {
                if (response.getErrorId().equals("0")) {
                    List<CultureApplyOrderBean> orderBeans = new ArrayList();
                    Type type = new TypeToken<List<CultureApplyOrderBean>>() {
                    }.getType();
                    orderBeans = new Gson().fromJson(response.getData(), type);
                    if (orderBeans != null && orderBeans.size() > 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = simpleDateFormat.parse(orderBeans.get(0).getValid());
                            // Today is formatted and parsed back so it becomes midnight, which
                            // makes this a comparison by day. A valid date equal to today gives 0
                            // and still counts as a live application; yesterday gives -1 and does
                            // not.
                            if (date.compareTo(simpleDateFormat.parse(simpleDateFormat.format(new Date()))) >= 0) {
                                hasCultureApply.hasCultureCardApply(orderBeans.get(0));
                            } else {
                                hasCultureApply.noCultureCardApply(response);
                            }
                        } catch (ParseException e) {
                            hasCultureApply.noCultureCardApply(response);
                        }

                    } else {
                        hasCultureApply.noCultureCardApply(response);
                    }

                } else {
                    // Any nonzero errorId, 1003 included, is reported as no application with the
                    // raw response.
                    if (response.getErrorId().equals("1003")) {
                        hasCultureApply.noCultureCardApply(response);

                    } else {
                        hasCultureApply.noCultureCardApply(response);

                    }
                }


            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorExcept) {
                cultureResponse.onError(errorExcept);
            }
        });
    }

    /**
     * Treats errorId "0" as proof that the account exists and parses data into a CultureCardBean;
     * any other errorId is reported as no card, with the raw result.
     */
    public void checkOpenCultureCard(final HasCultureCard cardResponse, final CultureResponse cultureResponse) {


        CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult cultureResult) {
                if (!cultureResult.getErrorId().equals("0")) {
                    cardResponse.noOpenCultureCard(cultureResult);
                } else {
                    CultureCardBean cultureCard = new Gson().fromJson(cultureResult.getData(), CultureCardBean.class);
                    // openStatus is forced to 0 on the parsed bean, overriding whatever the
                    // response held, before callers see it.
                    cultureCard.setOpenStatus(0);
                    cardResponse.hasCultureCard(cultureCard);
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept errorExcept) {

                cultureResponse.onError(errorExcept);

            }

        });

    }


    /**
     * Combines the checks into one decision tree ending in a CardCheck method. With an account: if
     * charge orders exist, the card status decides; if none exist, cleanFlag 1 means
     * changeCardType, a positive main amount means hasCard, and otherwise noFirstCharge. Without
     * an account, the application check decides between hasApply and noCardAndApply. An error at
     * any step goes to cultureResponse and stops the tree.
     */
    public void checkOpenCultureOrApply(final CardCheck cardCheck, final CultureResponse cultureResponse) {

        checkOpenCultureCard(new HasCultureCard() {
            @Override
            public void hasCultureCard(CultureCardBean cultureCard) {
                // checkHasChargeLeastOnce fetches the account a second time to get the account
                // number; the cultureCard from the first lookup is the one passed to the CardCheck
                // calls below.
                checkHasChargeLeastOnce(new CultureChargeRecord() {
                    @Override
                    public void alreadyFirstCharge(List<CultureOrderBean> cultureOrders) {
                        checkCardStatus(cultureCard, new CardStatus() {
                            @Override
                            public void onNormal() {
                                cardCheck.hasCard(cultureCard);
                            }

                            @Override
                            public void onLost() {

                                cardCheck.cardLost(cultureCard);
                            }

                            @Override
                            public void onChangeCard() {
                                cardCheck.changeCardType(cultureCard);

                            }

                            @Override
                            public void onIssue() {


                                cardCheck.cardStatusError(cultureCard);
                            }
                        });
                    }

                    @Override
                    public void noFirstCharge() {
                        // Without charge orders a card can still be usable: a pending card change
                        // is checked first, then a balance. For example, mainAmtl "50" leads to
                        // hasCard, while "0" or an empty string leads to noFirstCharge. A
                        // non-empty value must be an integer string, or parseInt throws
                        // NumberFormatException.
                        if (cultureCard.getCleanFlag() == 1) {
                            cardCheck.changeCardType(cultureCard);
                        } else {
                            if (!TextUtils.isEmpty(cultureCard.getMainAmtl()) && Integer.parseInt(cultureCard.getMainAmtl()) > 0) {
                                cardCheck.hasCard(cultureCard);
                            } else {
                                cardCheck.noFirstCharge(cultureCard);
                            }
                        }
                    }
                }, cultureResponse);
            }

            @Override
            public void noOpenCultureCard(CultureResult cultureResult) {

                // No account, so the outcome depends on whether a still-valid application exists.
                checkHasCultureApply(new HasCultureApply() {
                    @Override
                    public void hasCultureCardApply(CultureApplyOrderBean cultureApplyOrder) {

                        cardCheck.hasApply(cultureApplyOrder);
                    }

                    @Override
                    public void noCultureCardApply(CultureResult result) {

                        cardCheck.noCardAndApply(result);
                    }
                }, cultureResponse);


            }
        }, cultureResponse);


    }


}
