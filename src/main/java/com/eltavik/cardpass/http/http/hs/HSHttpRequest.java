/*
 * Wraps the HSApi endpoints for accounts, cards, payments, points and vehicles in methods that
 * return Flowables. getInstance lazily fills static fields with one Retrofit client and one API
 * proxy, so every instance method goes through that proxy. Every call except getCardKey goes
 * through initFlowable, which runs the request on the IO scheduler and delivers results on the
 * Android main thread. Some methods reshape the reply before returning it: they take one key from
 * a map, the first item of a list, or one fixed-width record from a text response.
 */
package com.eltavik.cardpass.http.http.hs;

import com.eltavik.cardpass.bean.AppInfoBean;
import io.reactivex.schedulers.Schedulers;
import com.eltavik.cardpass.bean.CarBean;
import com.eltavik.cardpass.bean.CarOrder;
import com.eltavik.cardpass.bean.CardBean;
import com.eltavik.cardpass.bean.CardChargeBean;
import com.eltavik.cardpass.bean.CardChargeCom;
import com.eltavik.cardpass.bean.CardChargeOrderBean;
import com.eltavik.cardpass.bean.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.CardMonthChargeBean;
import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.bean.IntegralBean;
import com.eltavik.cardpass.bean.MonthCardCostBean;
import com.eltavik.cardpass.bean.OrderBean;
import com.eltavik.cardpass.bean.UnionCardBean;
import com.eltavik.cardpass.bean.UserInfoBean;
import com.eltavik.cardpass.bean.WXPayBean;
import com.eltavik.cardpass.bean.YiChargeBean;
import com.eltavik.cardpass.http.http.RetrofitTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import retrofit2.Retrofit;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HSHttpRequest {
    /**
     * Static and shared, and set only inside getInstance. The constructor is private, so any
     * instance a caller holds was handed out after this proxy was created.
     */
    private static HSApi api;
    private static Retrofit retrofit;
    private static HSHttpRequest httpRequest;

    private HSHttpRequest() {
    }

    /**
     * Each of the three shared objects is built only while its field is still null, so later calls
     * return the same instance and proxy. The proxy is made from the Retrofit client, which is why
     * the client is created first.
     */
    public static HSHttpRequest getInstance() {
        if (retrofit == null) {
            retrofit = new RetrofitTool().initRetrofit("https://app.transitcard.example/api/");
        }
        if (httpRequest == null) {
            httpRequest = new HSHttpRequest();
        }
        if (api == null) {
            api = retrofit.create(HSApi.class);
        }
        return httpRequest;
    }


    /**
     * Subscribes and disposes on the IO scheduler and emits on the Android main thread, so
     * subscribers can touch views directly. The raw Flowable type lets it wrap any return type
     * from HSApi.
     */
    private Flowable initFlowable(Flowable flowable) {
        return flowable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拿验证码
     *
     * @param phone 用户的电话
     */
    public Flowable<Object> getRegisterVerCode(String phone) {
        return initFlowable(api.getRegVerify(phone, ""));
    }


    /**
     * 注册
     *
     * @param phone       电话
     * @param password    注册密码
     * @param username    用户名
     * @param verifi_code 验证码
     */
    public Flowable<Object> register(String phone, String password, String username, String verifi_code) {
        return initFlowable(api.register("", phone, password, username, verifi_code));
    }

    /**
     * 拿验证码登录
     *
     * @param phone   电话
     * @param ver_num 验证码
     */
    public Flowable<Object> getLoginVerCode(String phone, String ver_num) {
        return initFlowable(api.getLoginVerCode(null, phone, ver_num));
    }

    /**
     * 得到用户信息
     *
     * @return 用户信息
     */
    public Flowable<UserInfoBean> getUserInfo() {
        return initFlowable(api.getUserInfo());
    }


    /**
     * 修改用户密码之前的验证
     *
     * @param phone 手机号码
     */
    public Flowable<Object> getChangePasswordVer(String phone) {
        return initFlowable(api.getChangePasswordVer("", phone));
    }

    /**
     * 确定修改
     *
     * @param phone    手机号
     * @param vercode  验证码
     * @param password 密码
     */
    public Flowable<Object> resetPassword(boolean oldManAndChange, String phone, String vercode, String password) {

        String api_path;
        // The flag chooses between two endpoint paths under the same base address, and the
        // complete address is passed into the API call.
        if (oldManAndChange) {
            api_path = "https://app.transitcard.example/api/" + "592546c0ddd1c";
        } else {
            api_path = "https://app.transitcard.example/api/" + "5925466a87689";
        }
        return initFlowable(api.resetPassword(api_path, "", phone, vercode, password));
    }

    /**
     * 获得卡片key
     *
     * @return key
     */
    public Flowable<Map<String, String>> getCardKey() {
        // Not wrapped by initFlowable, so no subscribe or observe scheduler is applied here. The
        // caller decides which threads the request and its result use.
        return api.getCardKey();
    }


    /**
     * 认证
     *
     * @param xm 姓名
     * @param xh 学号
     */
    public Flowable<Object> hsAuth(String xm, String xh) {
        return initFlowable(api.hsAuth(xm, xh));
    }

    public Flowable<Object> unionAuth(String xm, String xh, String phone, String code) {
        return initFlowable(api.unionAuth(xm, xh, phone, code));
    }

    /**
     * 获取添加联合认证卡券码
     */
    public Flowable<Map<String, String>> getAddUnionCardVer(String cardtype, String cardno) {
        return initFlowable(api.getAddUnionCardVer(cardtype, cardno));
    }

    /**
     * 添加联合认证卡
     */
    public Flowable<Object> addUnionCard(String loginname, String userno, String cardno, String pwd, String code) {
        return initFlowable(api.addUnionCard(loginname, userno, cardno, pwd, "1", code));
    }

    /**
     * 联合认证卡充值
     */
    public Flowable<Object> payUnion(String money, String paypassword, String cardnum) {
        return initFlowable(api.unionPay(money, paypassword, cardnum));
    }

    /**
     * 联合认证支付
     */
    public Flowable<Object> payOrder(String paycode, String totalfee) {
        return initFlowable(api.payOrder(paycode, totalfee));
    }

    /**
     * 联合认证余额
     */
    public Flowable<List<UnionCardBean>> getUnionCards() {
        return initFlowable(api.getUnionCards());
    }

    /**
     * 获取联合认证key
     */
    public Flowable<Map<String, String>> getUnionPayVer(String cardnum, String totalfee) {
        return initFlowable(api.getUnionPayVer(cardnum, totalfee));
    }


    public Flowable<Double> getUserMoney() {
        // Extracts the balance entry from the reply map. The map step comes after initFlowable, so
        // it runs on the main thread. If the key is missing, get returns null, which RxJava 2 does
        // not allow, and the stream ends with a NullPointerException instead of a value.
        return initFlowable(api.getUserMoney()).map(new Function<Map<String, Double>, Double>() {
            @Override
            public Double apply(Map<String, Double> doubleDoubleMap) {
                return doubleDoubleMap.get("balance");
            }
        });
    }

    /**
     * 修改手机号码验证
     *
     * @param phone 新的手机号
     * @param code  验证码
     * @param paspw 密码
     */
    public Flowable<Object> changePhone(String phone, String code, String paspw, String userno) {
        return initFlowable(api.changePhone(phone, code, paspw, userno));
    }


    /**
     * 获取修改手机号的消息验证码
     * @param loginname 登录名
     */

    public Flowable<Object> getChangePhoneVer(String pwd, String phone, String loginname) {
        return initFlowable(api.getResetPhoneVer(pwd, phone, loginname));
    }


    /**
     * 按卡子类型查找包月卡费用信息
     */
    public Flowable<MonthCardCostBean> getMonthCardCost(final String subType) {
        // The whole chain, text parsing included, sits inside initFlowable. Parsing therefore runs
        // on the IO thread, and only the finished bean reaches the main thread.
        return initFlowable(api.getMonthCardCost()
                .map(new Function<String, String>() {
                    // A reply shorter than 39 characters makes substring throw, which ends the
                    // stream with an error. A reply of exactly 39 characters leaves an empty
                    // string, so no records are found.
                    @Override
                    public String apply(String s) {
                        // 跳过前 39 个字符的头部
                        return s.substring(39, s.length());
                    }
                })
                .flatMap(new Function<String, Flowable<MonthCardCostBean>>() {
                    @Override
                    public Flowable<MonthCardCostBean> apply(String s) {
                        MonthCardCostBean costBean = null;
                        // 每条记录定长 61 个字符，前 2 位为卡子类型
                        while (s.length() >= 61) {
                            // Records are read from the front. A record that does not match is cut
                            // off and the loop runs again, and the first match is returned at
                            // once, so later records of the same type are never read. For example,
                            // a 130-character body holds two full records (122 characters), and
                            // its last 8 characters are never examined.
                            String subString = s.substring(0, 61);
                            String targetString = subString.substring(0, 2);
                            // This is an exact string comparison, so subType must equal the
                            // record's first two characters, including case and any padding.
                            if (!targetString.equals(subType)) {
                                s = s.substring(61, s.length());
                                continue;
                            } else {
                                // The record is split at fixed widths: type 2, name 20, deposit 8,
                                // minimum and maximum charge 8 each, yearly-audit flag 1, monthly
                                // amount 8, monthly count 4, sign 1, valid 1. These add up to the
                                // 61 characters of one record, and each value stays an unparsed
                                // substring.
                                costBean = new MonthCardCostBean();
                                costBean.cardSubType = subString.substring(0, 2);
                                costBean.name = subString.substring(2, 22);
                                costBean.deposit = subString.substring(22, 30);
                                costBean.minCharge = subString.substring(30, 38);
                                costBean.maxCharge = subString.substring(38, 46);
                                costBean.needYearAudit = subString.substring(46, 47);
                                costBean.monthMoney = subString.substring(47, 55);
                                costBean.monthTimes = subString.substring(55, 59);
                                costBean.sign = subString.substring(59, 60);
                                costBean.valid = subString.substring(60, 61);
                                return Flowable.just(costBean);
                            }
                        }

                        // No record matched, or fewer than 61 characters were left. The stream
                        // completes without emitting anything, so subscribers get no bean and no
                        // error.
                        return Flowable.<MonthCardCostBean>empty();
                    }
                }));
    }

    public Flowable<String> getChargeData(CardChargeBean bean) {
        return initFlowable(api.getChargeData(bean));
    }

    public Flowable<String> getMonthChargeData(CardMonthChargeBean bean) {
        return initFlowable(api.getMonthChargeData(bean));
    }

    public Flowable<AppInfoBean> getAppInfo() {
        return initFlowable(api.getAppInfo());
    }

    /**
     * 充值确认
     *
     * @param bean 充值订单
     */
    public Flowable<Object> chargeConFirm(CardChargeCom bean) {
        return initFlowable(api.chargeConfirm(bean));
    }

    /**
     * 确认包月充值
     */
    public Flowable<Object> chargeMonthConfirm(CardMoenthChargeCom bean) {
        return initFlowable(api.chargeMonthConFirm(bean));
    }


    /**
     * 充值卡片
     *
     * @param paypassword 支付密码
     * @param userno      卡号
     */
    public Flowable<Object> chargeCultureCard(String netFee, String paypassword, String userno, Map map) {
        // TreeMap keeps the keys sorted (cardno, jsondata, money, paypassword), so the map
        // iterates in that order whatever the insertion order. The caller's map is nested as the
        // value of jsondata.
        Map<String, Object> maps = new TreeMap<>();
        maps.put("money", netFee);
        maps.put("paypassword", paypassword);
        maps.put("cardno", userno);
        maps.put("jsondata", map);
        return initFlowable(api.chargeCultureCard(maps));
    }

    /**
     * 设置支付密码
     *
     * @param paypwd 支付密码
     */
    public Flowable<Object> setPayPassword(String paypwd) {
        return initFlowable(api.setPayPassword(paypwd));
    }

    /**
     * 验证支付密码
     *
     * @param paypassword 支付密码
     */
    public Flowable<Object> checkPayPassword(String paypassword) {
        return initFlowable(api.checkPayPassword(paypassword));
    }

    /**
     * 创建订单
     *
     * @param money       金额
     * @param reqSerialNo 请求的流水号
     * @param useSerialNo 使用的流水号
     * @return 订单
     */
    public Flowable<CardChargeOrderBean> creatChargeOrder(int money, String reqSerialNo, String useSerialNo, String appSerialNo) {
        // The server answers with a list, and only its first order is emitted. An empty list makes
        // get(0) throw, which ends the stream with an IndexOutOfBoundsException. The map runs
        // inside initFlowable, so it runs on the IO thread.
        return initFlowable(api.creatChargeOrder(money, reqSerialNo, useSerialNo, appSerialNo, "2.0")
                .map(new Function<List<CardChargeOrderBean>, CardChargeOrderBean>() {
                    @Override
                    public CardChargeOrderBean apply(List<CardChargeOrderBean> chargeOrderBeen) {
                        return chargeOrderBeen.get(0);
                    }
                })
        );
    }


    public Flowable<CardChargeOrderBean> creatMonthCardOrder(String month, String reqSerialNo, String useSerialNo, String appSerialNo) {
        // Same first-element rule and empty-list failure as creatChargeOrder, with the month
        // passed as a string rather than an amount.
        return initFlowable(api.creatMonthCardOrder(month, reqSerialNo, useSerialNo, appSerialNo, "2.0")
                .map(new Function<List<CardChargeOrderBean>, CardChargeOrderBean>() {
                    @Override
                    public CardChargeOrderBean apply(List<CardChargeOrderBean> chargeOrderBeen) {
                        return chargeOrderBeen.get(0);
                    }
                })
        );
    }

    public Flowable<ChargeOrderBean> creatQrBusCardOrder() {
        // Same first-element rule as the order methods above, with a fixed "01" argument and a
        // ChargeOrderBean result.
        return initFlowable(api.creatQrCardOrder("01")
                .map(new Function<List<ChargeOrderBean>, ChargeOrderBean>() {
                    @Override
                    public ChargeOrderBean apply(List<ChargeOrderBean> chargeOrderBeen) {
                        return chargeOrderBeen.get(0);
                    }
                }));
    }

    /**
     * 创建退款订单
     *
     * @param money  金额
     * @param userid 用户id
     */
    public Flowable<OrderBean.Order> createRefundOrder(float money, String userid, String tabletag) {
        return initFlowable(api.createRefundOrder(money, userid, tabletag));
    }

    /**
     * 获取微信二维码充值的字符串
     *
     * @param orderNo 订单
     */
    public Flowable<WXPayBean> getWXPayStr(String orderNo) {
        return initFlowable(api.getWXPayStr(orderNo));
    }

    /**
     * 获取支付宝二维码充值的字符串
     *
     * @param userno 订单
     */
    public Flowable<String> getAliPayStr(String userno) {
        return initFlowable(api.getAliPayStr(userno));
    }

    /**
     * 未付款的订单
     */
    public Flowable<List<ChargeOrderBean>> creatUserChargeOrder(String tabletag) {
        return initFlowable(api.creatUserChargeOrder(tabletag));
    }

    /**
     * 获取积分
     * @return 积分
     */
    public Flowable<Double> getUserIntegral(){
        // Same pattern as getUserMoney, but the key is the capitalised "Integral". A missing key
        // ends the stream with an error, and the lookup runs on the main thread.
        return initFlowable(api.getUserIntegral()).map(new Function<Map<String, Double>, Double>() {
            @Override
            public Double apply(Map<String, Double> doubleDoubleMap) {
                return doubleDoubleMap.get("Integral");
            }
        });
    }

    /**
     * 用积分兑换金额
     * @param money 金额
     */
    public Flowable<Object> integralExchange(int money){
        return initFlowable(api.interToBalance(money));
    }

    public Flowable<List<IntegralBean>> getIntegrals(int page){
        // The page size is fixed at 10 per request, and the page number is passed through
        // unchanged.
        return initFlowable(api.getIntegrals(page, 10));
    }


    /**
     * 获取用户的车库列表
     */
    public Flowable<List<CarBean>> getUserCars(){return initFlowable(api.getUserCars());}


    /**
     * 获取用户的卡列表
     */
    public Flowable<List<CardBean>> getCards(){return  initFlowable(api.getUserCards());}

    /**
     * 获取未写入卡列表
     */
    public Flowable<List<CardChargeOrderBean>> getGetUnWriteCardOrder(String tabletag){
        return initFlowable(api.getUnWriteCardOrder(tabletag));
    }

    public Flowable<Object> addCard(String cardnum,String phone,String name){
        return initFlowable(api.addCard(cardnum,phone,name));
    }

    public Flowable<Object> deleteCard(int cardid){
        return initFlowable(api.deleteCard(cardid));
    }

    public Flowable<Object> addCarNum(String carnum){
        return initFlowable(api.addCarNum(carnum));
    }

    public Flowable<Object> deleteCar(String carid){
        return initFlowable(api.deleteCar(carid));
    }

    public Flowable<Object> payTicketOrder(String bankcode,String code,String price,String type,String userno,String uuid){
        return initFlowable(api.payTicketOrder(bankcode,code,price,type,userno, uuid));
    }


    public Flowable<List<CarOrder>> getCarOrder(int page){
        // The page size here is 20, unlike the 10 used by getIntegrals.
        return initFlowable(api.getCarOrder(page,20));
    }

    public Flowable<Object> checkOpenQrBusCard() {
        return initFlowable(api.checkOpenQrBusCard());
    }

    public Flowable<Object> checkBusQrPermission() {
        return initFlowable(api.checkBusQrPermission());
    }

    public Flowable<YiChargeBean> getYiPayStr(String orderNo) {
        return initFlowable(api.yiCharge(orderNo));
    }

    public Flowable<Map<String, String>> getYiSign(String orderNo) {
        return initFlowable(api.getYiSign(orderNo));
    }

    public Flowable<Boolean> hasPayPassword() {
        // Here the map runs inside initFlowable, so the lookup of "isset" happens on the IO thread
        // before the result moves to the main thread. A missing key ends the stream with an error
        // rather than emitting false.
        return initFlowable(api.hasPayPassword().map(new Function<Map<String, Boolean>, Boolean>() {
            @Override
            public Boolean apply(Map<String, Boolean> stringStringMap) {
                return stringStringMap.get("isset");
            }
        }));
    }

}
