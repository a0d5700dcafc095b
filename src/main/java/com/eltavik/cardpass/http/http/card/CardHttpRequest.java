/*
 * Builds request parameters from the logged-in user's session and the call arguments, and hands
 * them to a Retrofit CardApi. It returns Flowables that run the network call on the io scheduler
 * and deliver results on the Android main thread. getInstance lazily creates the shared Retrofit
 * client, the singleton and the CardApi proxy, and every request method calls that static api, so
 * getInstance must run before any of them. Most methods pass a LinkedHashMap straight through and
 * return the CardCMDResponse wrapper, while the bus and refund-config methods map the response
 * down to its data payload. returnCardExceptionOrder instead serialises its map to JSON, encrypts
 * it with CryptoUtils and sends it as a text/plain body.
 */
package com.eltavik.cardpass.http.http.card;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.eltavik.cardpass.bean.BankAccountBean;
import com.eltavik.cardpass.bean.BankChargeResultBean;
import com.eltavik.cardpass.bean.BankQueryBean;
import com.eltavik.cardpass.bean.BankRelationResultBean;
import com.eltavik.cardpass.bean.NewOrderBean;
import com.eltavik.cardpass.bean.RefundConfigBean;
import com.eltavik.cardpass.bean.RefundOrderBean;
import com.eltavik.cardpass.bean.bus.BusRealTimeBean;
import com.eltavik.cardpass.bean.bus.BusRealTimeInfoBean;
import com.eltavik.cardpass.bean.bus.BusRouteBean;
import com.eltavik.cardpass.bean.bus.BusSearchResult;
import com.eltavik.cardpass.bean.bus.BusStationBean;
import com.eltavik.cardpass.bean.ccb.CCBUrl;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.helper.CryptoUtils;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description：交通卡Retrofit请求类
 */
public class CardHttpRequest {
    /**
     * Shared Retrofit client, built once on the first getInstance call and then used to create the
     * api proxy.
     */
    private static Retrofit retrofit;

    /**
     * The single instance handed out by getInstance; it holds no state of its own, because all
     * request state lives in the static fields.
     */
    private static CardHttpRequest httpRequest;

    /**
     * Retrofit-generated implementation of CardApi. It is static and stays null until getInstance
     * has run, and every request method reads it.
     */
    private static CardApi api;

    /**
     * Private, so instances are obtained only through getInstance.
     */
    private CardHttpRequest() {
    }

    /**
     * Initialises the three statics in dependency order: retrofit comes first because api is
     * created from it. Each is created only while still null, so repeated calls return the same
     * object and reuse the same client.
     */
    public static CardHttpRequest getInstance() {
        if (retrofit == null) {
            retrofit = new RetrofitTool().initRetrofit("https://cardservice.example/");
        }
        if (httpRequest == null) {
            httpRequest = new CardHttpRequest();
        }
        if (api == null) {
            api = retrofit.create(CardApi.class);
        }
        return httpRequest;
    }

    /**
     * Applies the threading used by every request. Subscription and unsubscription happen on the
     * io scheduler, keeping network work off the UI thread. Emissions are observed on the main
     * thread, so subscribers can update views directly. The parameter and result are raw Flowable,
     * so each caller's generic type passes through unchecked.
     */
    private Flowable initFlowable(Flowable observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取银行账户列表
     */
    public Flowable<CardCMDResponse<BankQueryBean>> getChargeBankQueryList(int type) {
        // Always asks for the first page of 20 records for the current user; this method has no
        // way to request later pages.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        params.put("uid", UserSession.getUser().id);

        // type selects the filters. 0 sends only orderType 0, 1 sends orderType 1 with
        // behaviorType 0, and 2 sends orderType 1 with behaviorType 1. Any other value adds
        // neither key, so the request carries only paging and uid.
        switch (type) {
            case 0:
                params.put("orderType", 0);
                break;
            case 1:
                params.put("behaviorType", 0);
                params.put("orderType", 1);
                break;
            case 2:
                params.put("behaviorType", 1);
                params.put("orderType", 1);
                break;
        }
        return initFlowable(api.getBankQueryList(params));
    }

    /**
     * 获取充值的链接
     */
    public Flowable<CardCMDResponse<String>> getChargeBankUrl(String otherBankCard) {
        // Identity fields are read from UserSession, so a user must be logged in. The
        // LinkedHashMap keeps the keys in insertion order.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("certNo", UserSession.getUser().idenfiycardno);
        params.put("name", UserSession.getUser().truename);
        params.put("otherBankCard", otherBankCard);
        params.put("phone", UserSession.getMobile());
        params.put("uid", UserSession.getUser().id);
        return initFlowable(api.getChargeBankUrl(params));
    }

    /**
     * 获取充值的链接
     */
    public Flowable<CardCMDResponse<String>> getChargeBankUrlNew() {
        // Calls the same endpoint as getChargeBankUrl but leaves out otherBankCard and phone, so
        // only the certificate number, name and uid are sent.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("certNo", UserSession.getUser().idenfiycardno);
        params.put("name", UserSession.getUser().truename);
        params.put("uid", UserSession.getUser().id);
        return initFlowable(api.getChargeBankUrl(params));
    }

    /**
     * 获取银行充值结果
     */
    public Flowable<CardCMDResponse<BankChargeResultBean>> getBankChargeResult(String traceSerial,
                                                                          String frontTraceNo,
                                                                          String traceNo) {
        // All three trace identifiers come from the caller and none from the session, so this
        // request reads no user data.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("traceSerial", traceSerial);
        params.put("frontTraceNo", frontTraceNo);
        params.put("traceNo", traceNo);

        return initFlowable(api.getBankChargeResult(params));
    }

    /**
     * 退款的CCB
     */
    public Flowable<CardCMDResponse<String>> refundChinaBank(String otherBankCard) {
        // Sends the same identity fields as getChargeBankUrl plus the card number, without the
        // phone, to the refund endpoint.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("certNo", UserSession.getUser().idenfiycardno);
        params.put("name", UserSession.getUser().truename);
        params.put("otherBankCard", otherBankCard);
        params.put("uid", UserSession.getUser().id);

        return initFlowable(api.refundBankMoney(params));

    }


    /**
     * 查询电费余额
     *
     * @param queryNo 查询的编号
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getPowerFee(String queryNo) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Only the caller's query number is sent. The result stays a LinkedTreeMap, the untyped
        // map Gson builds for JSON objects.
        params.put("query_no", queryNo);
        return initFlowable(api.getPower(params));
    }

    /**
     * 卡接口的交互
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> cardRequest(Object params) {
        // params is passed through untouched, so the caller decides the shape of the request.
        return initFlowable(api.cardRequest(params));
    }

    /**
     * 检测异常的卡的状态
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> checkCardException(String ATS, String cardNo) {
        Map<String, Object> params = new LinkedHashMap<>();
        // The fixed prefix is placed in front of the caller's ATS value. getCardException and
        // getCardTypeInfo build ats with the same prefix, so any change must be made in all three.
        params.put("ats", "117880B00286DE4854" + ATS);
        params.put("cardno", cardNo);
        return initFlowable(api.checkCardException(params));
    }

    /**
     * 获取卡的异常状的卡的信息
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getCardException(String ATS) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Same ats construction as checkCardException, but without a card number.
        params.put("ats", "117880B00286DE4854" + ATS);
        return initFlowable(api.getCardException(params));
    }

    /**
     * 获取卡类型信息
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getCardTypeInfo(String ATS, String cardType) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Same ats construction, with the caller's card type added under cardtype.
        params.put("ats", "117880B00286DE4854" + ATS);
        params.put("cardtype", cardType);
        return initFlowable(api.getCardTypeInfo(params));
    }

    /**
     * 异常退款
     */
    public Flowable<CardCMDResponse<Object>> returnCardExceptionOrder(String cardNo) {
        Map<String, Object> params = new LinkedHashMap<>();
        // uid is stored as a String, so Gson writes it as a JSON string rather than a number
        // inside the encrypted payload.
        params.put("uid", String.valueOf(UserSession.getUser().id));
        params.put("cardno", cardNo);

        RequestBody body = null;
        try {
            // Serialises the two entries in insertion order, for example
            // {"uid":"42","cardno":"..."}, and this text becomes the plaintext for encryption.
            String context = new Gson().toJson(params);

            // 请求体加密后以纯文本发送
            String data = CryptoUtils.aesCbcEncrypt("REPLACE_WITH_KEY", context);
            // The encrypted string returned by CryptoUtils is the whole body, sent as text/plain
            // instead of as form or JSON fields.
            body = RequestBody.create(MediaType.parse("text/plain"), data);

        } catch (Exception e) {
        }

        return initFlowable(api.returnCardExceptOrder(body));


    }

    /**
     * 获取异常的历史记录
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getHistoryPowerCheckList() {
        // Takes no arguments, so this class adds no user or card data to the request.
        return initFlowable(api.getHistoryCheckPowerList());
    }

    /**
     * 创建订单
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> createChargeOrder(String notifyNo, String cardBalance, String deviceNo) {
        // The arguments notifyNo, cardBalance and deviceNo are sent under the keys consno, money
        // and orgno respectively.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("consno", notifyNo);
        params.put("money", cardBalance);
        params.put("orgno", deviceNo);
        return initFlowable(api.createChargeOrder(params));
    }

    /**
     * 发送银行卡的充值结果
     */
    public Flowable<CardCMDResponse<Object>> sendBankChargeResult(String result, String frontTraceNo) {
        Map<String, Object> params = new LinkedHashMap<>();
        // TextUtils.isEmpty is true for both null and "", so either value leaves out amount, while
        // frontTraceNo is always sent.
        if (!TextUtils.isEmpty(result)) {
            params.put("amount", result);
        }
        params.put("frontTraceNo", frontTraceNo);
        return initFlowable(api.sendChinaBankChargeResult(params));
    }

    /**
     * 获取CCB的链接
     */
    public Flowable<CardCMDResponse<CCBUrl>> getCCBUrl() {

        Map<String, Object> params = new LinkedHashMap<>();
        // Only the session uid is sent; the response is typed as CCBUrl rather than a plain
        // string.
        params.put("uid", UserSession.getUser().id);

        return initFlowable(api.getCCBUrl(params));
    }

    /**
     * 添加银行账户
     */
    public Flowable<CardCMDResponse<Object>> addChinaBankAccount(String otherBankCard) {

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", UserSession.getUser().id);
        // zhaccountType is fixed at "2", the same value getChinaBankAccount sends when listing
        // accounts.
        params.put("zhaccountType", "2");
        params.put("account", otherBankCard);

        return initFlowable(api.addChinaBankAccount(params));
    }

    /**
     * 获取绑定账户列表
     */
    public Flowable<CardCMDResponse<BankAccountBean>> getChinaBankAccount() {

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("pageNo", 1);
        // pageNo is fixed at 1, and pageSize is put as the String "20" rather than the integer the
        // other list methods use.
        params.put("pageSize", "20");
        params.put("zhaccountType", "2");
        params.put("uid", UserSession.getUser().id);

        return initFlowable(api.getChinaBankAccount(params));

    }

    /**
     * 获取银行卡的绑定结果
     */
    public Flowable<CardCMDResponse<BankRelationResultBean>> getBankRelationResult(String traceSerial,
                                                                              String frontTraceNo,
                                                                              String otherBankCard) {
        // The two trace values come from the caller, and uid is added from the session alongside
        // the card number.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("traceSerial", traceSerial);
        params.put("frontTraceNo", frontTraceNo);
        params.put("uid", UserSession.getUser().id);
        params.put("otherBankCard", otherBankCard);

        return initFlowable(api.getBankRelationResult(params));
    }

    /**
     * 获取订单详细
     */
    public Flowable<CardCMDResponse<NewOrderBean>> getOrders(int pageNum, String orderType, String startDate, String endDate) {
        Map<String, Object> params = new LinkedHashMap<>();
        //状态
        params.put("orderstatus", 3);
        //订单类型
        params.put("ordertype", orderType);
        //用户uid
        params.put("uid", UserSession.getUser().id);
        //对账开始时间
        params.put("startStatementTime", startDate);
        //对账结束时间
        params.put("endStatementTime", endDate);
        //页
        params.put("pageNo", pageNum);
        //页量
        params.put("pageSize", 20);

        // With pageNum 2, for example, the request asks for page 2 at 20 records per page,
        // filtered by orderstatus 3 and the caller's type and date range.
        return initFlowable(api.getOrders(params));
    }

    /**
     * 获取若干附近站点信息
     */
    public Flowable<List<BusStationBean>> getNearByBusStations(double lat, double lon, int radio) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("latitude", lat);
        params.put("longitude", lon);
        params.put("scope", radio);

        // lat, lon and radio go to the API as separate arguments. map unwraps the CardCMDResponse
        // to its data list before the threading is applied, so subscribers receive the list
        // itself. In RxJava 2 a mapper that returns null signals a NullPointerException to
        // onError, so a response without data ends the stream with an error.
        return initFlowable(api.getNearBusStations(lat, lon, radio).map(new Function<CardCMDResponse<List<BusStationBean>>, List<BusStationBean>>() {
            @Override
            public List<BusStationBean> apply(CardCMDResponse<List<BusStationBean>> listCardCMDResponse) {
                return listCardCMDResponse.getData();
            }
        }));
    }

    /**
     * 获取公交站点信息
     */
    public Flowable<BusStationBean> getBusStationInfo(double lat, double lon, int radio) {
        // Same unwrapping as getNearByBusStations, with a fixed "1" passed to the API as the
        // fourth argument.
        return initFlowable(api.getBusStationInfo(lat, lon, radio, "1").map(new Function<CardCMDResponse<BusStationBean>, BusStationBean>() {
            @Override
            public BusStationBean apply(CardCMDResponse<BusStationBean> busStationBeanCardCMDResponse) {
                return busStationBeanCardCMDResponse.getData();
            }
        }));
    }

    /**
     * 获取线路信息
     */
    public Flowable<BusRouteBean> getBusRouteInfo(int routeId, String cityNo) {
        // routeId and cityNo are passed as separate API arguments, and only the route data reaches
        // subscribers.
        return initFlowable(api.getBusRouteInfo(routeId, cityNo).map(new Function<CardCMDResponse<BusRouteBean>, BusRouteBean>() {
            @Override
            public BusRouteBean apply(CardCMDResponse<BusRouteBean> busRouteBeanCardCMDResponse) {
                return busRouteBeanCardCMDResponse.getData();
            }
        }));
    }

    /**
     * 公交到站信息
     */
    public Flowable<List<BusRealTimeBean>> getRealTimeBusInfo(String routeId, String direction, String stationId) {
        // All three identifiers are Strings passed straight to the API, and the response is
        // unwrapped to its list of arrivals.
        return initFlowable(api.getRealTimeBusInfo(routeId, direction, stationId).map(new Function<CardCMDResponse<List<BusRealTimeBean>>, List<BusRealTimeBean>>() {
            @Override
            public List<BusRealTimeBean> apply(CardCMDResponse<List<BusRealTimeBean>> busRealTimeBeanCardCMDResponse) {
                return busRealTimeBeanCardCMDResponse.getData();
            }
        }));
    }

    /**
     * 公交到站信息
     */
    public Flowable<BusRealTimeInfoBean> getRealTimeByRoute(String lineName, int direction, String siteName) {
        // Unlike getRealTimeBusInfo, this looks up by line and site name with an int direction,
        // and it emits a single BusRealTimeInfoBean.
        return initFlowable(api.getRealTimeByRoute(lineName, direction, siteName).map(new Function<CardCMDResponse<BusRealTimeInfoBean>, BusRealTimeInfoBean>() {
            @Override
            public BusRealTimeInfoBean apply(CardCMDResponse<BusRealTimeInfoBean> busRealTimeInfoBean) {
                return busRealTimeInfoBean.getData();
            }
        }));
    }

    /**
     * 查询所有车辆信息
     */
    public Flowable<List<BusRealTimeBean>> getRealTimeBusInfoAllBuses(String line, String direction, String station) {
        // Takes the same three String arguments as getRealTimeBusInfo but calls a different
        // endpoint, which also yields a list of BusRealTimeBean.
        return initFlowable(api.getRealTimeBusInfoAllBuses(line, direction, station).map(new Function<CardCMDResponse<List<BusRealTimeBean>>, List<BusRealTimeBean>>() {
            @Override
            public List<BusRealTimeBean> apply(CardCMDResponse<List<BusRealTimeBean>> busRealTimeBeanCardCMDResponse) {
                return busRealTimeBeanCardCMDResponse.getData();
            }
        }));
    }

    /**
     * 公交的搜索
     */
    public Flowable<BusSearchResult> searchBus(String key) {
        // The search key is passed unchanged, and subscribers receive only the BusSearchResult
        // payload.
        return initFlowable(api.searchBusInfo(key).map(new Function<CardCMDResponse<BusSearchResult>, BusSearchResult>() {
            @Override
            public BusSearchResult apply(CardCMDResponse<BusSearchResult> busSearchResultCardCMDResponse) {
                return busSearchResultCardCMDResponse.getData();
            }
        }));
    }

    /**
     * 获取退款订单
     */
    public Flowable<CardCMDResponse<List<RefundOrderBean>>> getRefundOrders(int pageNum) {
        // Here the uid and the page go to the API as arguments instead of inside a parameter map.
        return initFlowable(api.getRefundOrders(UserSession.getUser().id, pageNum, 20));
    }

    /**
     * 获取退款配置
     */
    public Flowable<RefundConfigBean> getRefundConfig() {
        // Sends no parameters and emits the unwrapped RefundConfigBean, or an error if the data is
        // null.
        return initFlowable(api.getRefundConfig().map(new Function<CardCMDResponse<RefundConfigBean>, RefundConfigBean>() {
            @Override
            public RefundConfigBean apply(CardCMDResponse<RefundConfigBean> refundConfigBeanCardCMDResponse) {
                return refundConfigBeanCardCMDResponse.getData();

            }
        }));
    }

    /**
     * 卡片挂失操作
     */
    public Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> lostCard(String identifyid,
                                                                         String cardId,
                                                                         String cardName,
                                                                         String cardType) {

        // The caller's four values are sent under the keys identifyid, cardid, name and cardtype.
        // No session data is added, so the caller must supply the identity value.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("identifyid", identifyid);
        params.put("cardid", cardId);
        params.put("name", cardName);
        params.put("cardtype", cardType);
        return initFlowable(api.lostCard(params));
    }

}
