/*
 * Static helpers that call card-charging endpoints through the shared HttpMethods singleton and
 * report outcomes through small listener interfaces. Each method builds an RxJava chain, may map
 * the server payload, and subscribes with either a Context-bound ProgressSubscriber or a plain
 * ResourceSubscriber running on the io scheduler. Both confirmation calls delete a locally saved
 * SharedPreferences file once the server accepts the submission. getCardCost walks a fixed-width
 * text response to find the monthly package record whose two-character subtype matches the
 * caller's.
 */
package com.eltavik.cardpass.common.commonrequest;

import android.content.Context;

import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.card.MonthCardCostBean;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;
import java.util.Map;

public class CardRequest {

    //============================创建充值订单==========================

    /**
     * 创建充值订单，返回订单号
     */
    public static void creatNewCardOrder(final Context context, int money, String card, final OnCreatCardChargeOrder onCreatCardChargeOrder) {
        // Only the first order in the returned list is used; an empty list makes get(0) throw
        // inside map, which sends the chain to the subscriber's error path instead of onSuccess.
        HttpMethods.getInstance().creatChargeOrder(money, card)
                .map(new Function<List<CardChargeOrderBean>, CardChargeOrderBean>() {
                    @Override
                    public CardChargeOrderBean apply(List<CardChargeOrderBean> cardChargeOrderBeen) throws Exception {
                        return cardChargeOrderBeen.get(0);
                    }
                })
                .subscribe(new ProgressSubscriber<CardChargeOrderBean>(context) {
                    @Override
                    public void onSuccess(CardChargeOrderBean cardChargeOrderBean) {
                        // Only the order number is passed to the listener, and the rest of the
                        // order bean is dropped.
                        onCreatCardChargeOrder.onSuccess(cardChargeOrderBean.getOrderno());
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        onCreatCardChargeOrder.onError(t);
                    }
                });


    }

    public interface OnCreatCardChargeOrder {
        void onSuccess(String orderNo);

        void onError(ResponseError t);

    }


    //============================充值提交==========================


    /**
     * 提交充值结果，成功后清除本地充值信息
     *
     * @param confirmFinish
     */
    public static void conFirmCharge(CardChargeCom chargeCom, final onLastConfirmFinish confirmFinish) {
        // Subscribing, unsubscribing and observing all happen on io, so onSuccess and onError
        // reach the listener on a background thread; listeners must switch threads before touching
        // views.
        HttpMethods.getInstance().chargeConFirm(chargeCom)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Any emitted String counts as success and its content is not checked; the
                        // "chargeinfo" file is cleared before the listener runs, so the listener
                        // already sees the saved charge info gone.
                        SharedPreferenceUtil.clearFile("chargeinfo");
                        confirmFinish.onSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the throwable is discarded and the "chargeinfo" file is kept.
                        confirmFinish.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public interface onLastConfirmFinish {
        void onSuccess();

        void onError();
    }


    /**
     * 提交月卡充值结果，成功后清除本地月卡充值信息
     *
     * @param chargeCom            充值实体类
     * @param onLastMonthConFirmFinish 监听
     */
    public static void conFirmMonthCharge(CardMoenthChargeCom chargeCom, final OnLastMonthConFirmFinish onLastMonthConFirmFinish) {
        // Mirrors conFirmCharge for month-card charges, but clears "lastmonthcharge" instead, and
        // its callbacks also arrive on an io thread.
        HttpMethods.getInstance().chargeMonthConfirm(chargeCom)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        SharedPreferenceUtil.clearFile("lastmonthcharge");
                        onLastMonthConFirmFinish.onSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        onLastMonthConFirmFinish.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public interface OnLastMonthConFirmFinish {
        void onSuccess();

        void onError();
    }

    /**
     * 写卡成功后通知接口
     */
    private static void chargeConfirm(CardChargeCom chargeCom, final onLastConfirmFinish confirmFinish) {
        // Only the order number from chargeCom's param goes to the server; with no scheduler set
        // here, the chain runs on whatever thread the HttpMethods call uses.
        HttpMethods.getInstance().notifyWriteCardSuccess(chargeCom.getParam().order_num)
                .subscribe(new ResourceSubscriber<HttpResultNoData>() {
                    @Override
                    public void onNext(HttpResultNoData httpResultNoData) {
                        // Only result code 1 clears "chargeinfo" and calls onSuccess; any other
                        // code calls neither callback, so the listener hears nothing.
                        if (httpResultNoData.getCode() == 1) {
                            SharedPreferenceUtil.clearFile("chargeinfo");
                            confirmFinish.onSuccess();

                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        confirmFinish.onError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    //============================月卡套费用计算==========================


    /**
     * getCardCost 获取月卡套餐费用
     */

    public interface OnCardCostRequest {
        void onSuccess(MonthCardCostBean cardChargeCom);

        void onError(ResponseError responseError);
    }

    /**
     * Type is matched against the first two characters of each record; callers get the first
     * matching record through OnCardCostRequest.
     */
    public static void getCardCost(final Context context, final String Type, final OnCardCostRequest chargeRequest) {
        HttpMethods.getInstance().getMonthCardCost()
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Drops the first 39 characters of the response; a response shorter than
                        // 39 characters makes substring throw, which fails the chain.
                        return s.substring(39, s.length());
                    }
                })
                .map(new Function<String, MonthCardCostBean>() {
                    @Override
                    public MonthCardCostBean apply(String s) throws Exception {
                        // Stays null unless a record's subtype matches.
                        MonthCardCostBean monthCardCostBean = null;
                        // 每条套餐记录固定 61 个字符，前两位为卡子类型
                        while (s.length() >= 61) {
                            String month_cost = s.substring(0, 61);
                            String Type1 = month_cost.substring(0, 2);
                            // Type is compared exactly with the record's first two characters; a
                            // null Type never matches because equals(null) is false.
                            if (Type1.equals(Type)) {
                                monthCardCostBean = new MonthCardCostBean();
                                // The offsets split the 61 characters as subtype 2, name 20,
                                // deposit 8, min 8, max 8, year-audit flag 1, month money 8, month
                                // times 4, sign 1 and valid 1; values keep any padding as raw
                                // substrings.
                                monthCardCostBean.cardSubType = (month_cost.substring(0, 2));
                                monthCardCostBean.name = (month_cost.substring(2, 22));
                                monthCardCostBean.deposit = (month_cost.substring(22, 30));
                                monthCardCostBean.minCharge = (month_cost.substring(30, 38));
                                monthCardCostBean.maxCharge = (month_cost.substring(38, 46));
                                monthCardCostBean.needYearAudit = (month_cost.substring(46, 47));
                                monthCardCostBean.monthMoney = (month_cost.substring(47, 55));
                                monthCardCostBean.monthTimes = (month_cost.substring(55, 59));
                                monthCardCostBean.sign = (month_cost.substring(59, 60));
                                monthCardCostBean.valid = (month_cost.substring(60, 61));
                                break;


                            } else {
                                // A non-matching record is cut off the front so the next record
                                // starts at index 0.
                                s = s.substring(61, s.length());
                                continue;
                            }

                        }
                        // When nothing matches this returns null, which RxJava 2's map rejects
                        // with a NullPointerException, so the chain fails rather than emitting.
                        return monthCardCostBean;
                    }
                })
                .subscribe(new ProgressSubscriber<MonthCardCostBean>(context) {
                    @Override
                    public void onSuccess(MonthCardCostBean monthCardCostBean) {
                        chargeRequest.onSuccess(monthCardCostBean);
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        chargeRequest.onError(t);
                    }
                });


    }


    //================================密钥计算================================

    public interface CostKeyListener {
        void onSuccess(String consumeKey,String paymentKey);
    }


    /**
     * 获取消费密钥以及支付密钥
     */
    public static void getCostKey(final CostKeyListener costKeyListener){
        // Runs entirely on io, so the listener is called on a background thread.
        HttpMethods.getInstance().getCardCostKey()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResourceSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        // The keys are read as "consumekey" and "paymentkey"; a missing key passes
                        // null to the listener.
                        String consumeKey=stringStringMap .get("consumekey");
                        String paymentKey=stringStringMap .get("paymentkey");
                        costKeyListener.onSuccess(consumeKey,paymentKey);


                    }

                    // Errors are dropped here; CostKeyListener has no error method and is not
                    // called when the request fails.
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
