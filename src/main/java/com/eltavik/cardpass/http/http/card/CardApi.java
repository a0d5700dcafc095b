/*
 * Declares the card back end's endpoints as a Retrofit interface. Every method returns an RxJava
 * Flowable of CardCMDResponse that wraps a typed data payload, and nothing is sent until the
 * Flowable is subscribed. Most endpoints POST a Map or RequestBody that the converter factories
 * write as the request body. The refund-order endpoint sends form fields, and the bus and
 * refund-config endpoints send GET query parameters. Paths that start with a slash resolve against
 * the host root; the others resolve relative to the base URL's path.
 */
package com.eltavik.cardpass.http.http.card;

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

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Where the data type is LinkedTreeMap<String, Object>, the payload stays as Gson's untyped tree.
 * In that tree nested objects are LinkedTreeMap, arrays are lists and plain numbers are Double,
 * and callers read values by key.
 */
public interface CardApi {
    //**********************读写卡相关*********************//

    //充值请求
    @POST("credit/credit_request")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> cardChargeRequest(@Body Map body);

    //充值确认
    @POST("credit/credit_confirm")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> cardChargeConfirm(@Body Map body);

    //充值结束
    @POST("credit/credit_end")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> cardChargeEnd(@Body Map body);

    //读卡
    @POST("card/read_card")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> readCardRequest(@Body Map body);

    //**********************读写卡相关*********************//






    //查询卡类型信息
    @POST("card/cardtypeinfoinquiry")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getCardTypeInfo(@Body Map body);



    //**********************线上充值相关*********************//


    //提交订单(充值请求)
    @POST("poworder/submit_order")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> createChargeOrder(@Body Map body);


    //支付参数签名
    @POST("zhcashin/paramsign")
    Flowable<CardCMDResponse<String>> getChargeBankUrl(@Body Map body);

    //银行卡交易状态查询接口
    @POST("/zhcashin/transferstatequery")
    Flowable<CardCMDResponse<BankChargeResultBean>> getBankChargeResult(@Body Map body);

    //发送银行充值结果
    @POST("/zhcashin/tracenotype")
    Flowable<CardCMDResponse<Object>> sendChinaBankChargeResult(@Body Map body);


    //退款签名接口
    @POST("/zhcashin/paramout")
    Flowable<CardCMDResponse<String>> refundBankMoney(@Body Map body);


    //**********************线上充值相关*********************//







    //**********************线上订单管理*********************//


    //查询订单列表
    @POST("ticket/querylistticketforapp")
    Flowable<CardCMDResponse<NewOrderBean>> getOrders(@Body Map body);

    //**********************线上订单管理*********************//








    //**********************退款相关接口*********************//

    //获取退款配置
    @GET("/hsyktOrdersConfig/getnewest")
    Flowable<CardCMDResponse<RefundConfigBean>> getRefundConfig();

    //获取退款订单
    @FormUrlEncoded
    @POST("yktrefund/get_userorder")
    Flowable<CardCMDResponse<List<RefundOrderBean>>> getRefundOrders(@Field("uid") int uid, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //**********************退款相关接口*********************//







    //**********************公共接口*********************//


    //查询充值异常
    @POST("card/except_search")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> checkCardException(@Body Map body);

    //充值异常恢复
    @POST("card/except_revert")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getCardException(@Body Map body);


    //卡挂失
    @POST("card/loss_card")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> lostCard(@Body Map body);


    //卡片请求
    @POST("invest/request")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> cardRequest( @Body Object body);

    //取消异常订单
    @POST("invest/canclePayOrder")
    Flowable<CardCMDResponse<Object>> returnCardExceptOrder(@Body RequestBody body);

    //**********************公共接口*********************//


    //*************************查询相关****************************//

    //查询充值列表
    @POST("/zhcashin/querylist")
    Flowable<CardCMDResponse<BankQueryBean>> getBankQueryList(@Body Map body);

    //充值结果查询
    @POST("/zhcashin/resultquery")
    Flowable<CardCMDResponse<BankRelationResultBean>> getBankRelationResult(@Body Map body);


    //查询已绑定银行卡列表
    @POST("zhaccount/querylist")
    Flowable<CardCMDResponse<BankAccountBean>> getChinaBankAccount(@Body Map body);

    //添加银行卡账户
    @POST("zhaccount/insert")
    Flowable<CardCMDResponse<Object>> addChinaBankAccount(@Body Map body);


    //查询历史电量列表
    @POST("pow/list")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getHistoryCheckPowerList();


    //查询电量
    @POST("pow/searchfee")
    Flowable<CardCMDResponse<LinkedTreeMap<String, Object>>> getPower(@Body Map body);

    //*************************查询相关****************************//


    //*************************CCB****************************//

    //获取加密后的CCB URL
    @POST("/CCBAccount/encryccburl")
    Flowable<CardCMDResponse<CCBUrl>> getCCBUrl(@Body Map body);

    //*************************CCB****************************//

    @GET("/bus/querybystationid")
    Flowable<CardCMDResponse<List<BusRealTimeBean>>> getRealTimeBusInfo(@Query("routeID") String routeID, @Query("stationID") String stationID, @Query("ismainsubCombine") String ismainsubCombine);

    /**
     * searchName is URL-encoded into the query string, and Retrofit leaves out a query parameter
     * whose value is null.
     */
    @GET("/bus/bysearchname")
    Flowable<CardCMDResponse<BusSearchResult>> searchBusInfo(@Query("searchName") String searchName);

    /**
     * Latitude and longitude are written with String.valueOf of the double, so 30.5 is sent as
     * 30.5. The search scope is sent as a plain integer.
     */
    @GET("/bus/nearbystation")
    Flowable<CardCMDResponse<List<BusStationBean>>> getNearBusStations(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("scope") int scope);

    /**
     * routeID is an int here, while the other bus endpoints take it as a String; either way it
     * goes out as query text.
     */
    @GET("/bus/routeinfo")
    Flowable<CardCMDResponse<BusRouteBean>> getBusRouteInfo(@Query("routeID") int routeID, @Query("runDirection") String runDirection);

    /**
     * The Java parameter mainSubCombine is sent under the query name ismainsubCombine, the same
     * name the other bus endpoints use.
     */
    @GET("/bus/stationinfo")
    Flowable<CardCMDResponse<BusStationBean>> getBusStationInfo(@Query("latitude") double latitude, @Query("longitude") double longitude, @Query("sid") int sid, @Query("ismainsubCombine") String mainSubCombine);

    /**
     * The query name is segmentid in lower case, so the Java name segmentID does not set the wire
     * name.
     */
    @GET("/bus/querydetailbyrouteid")
    Flowable<CardCMDResponse<BusRealTimeInfoBean>> getRealTimeByRoute(@Query("routeID") String routeID, @Query("segmentid") int segmentID, @Query("ismainsubCombine") String ismainsubCombine);

    /**
     * Takes the same three query parameters as getRealTimeBusInfo and returns the same list type,
     * but from a separate path.
     */
    @GET("/bus/bystationidreturnall")
    Flowable<CardCMDResponse<List<BusRealTimeBean>>> getRealTimeBusInfoAllBuses(@Query("routeID") String routeID, @Query("stationID") String stationID, @Query("ismainsubCombine") String ismainsubCombine);

    /**
     * Takes the same body and returns the same String data as getChargeBankUrl. Its leading slash
     * makes it resolve from the host root rather than from the base URL's path.
     */
    @POST("/zhcashin/newparamsign")
    Flowable<CardCMDResponse<String>> getChargeBankUrlNew(@Body Map body);

    /**
     * A class nested in an interface is implicitly public and static, so these constants are
     * reached as CardApi.API_ADDRESS without any instance.
     */
    final class API_ADDRESS {
        /**
         * Each base URL ends with a slash, which Retrofit needs before relative endpoint paths can
         * be appended.
         */
        public static final String CARD_BASE_API_DEBUG = "http://staging.transitcard.example/";
        /**
         * This address uses https, while the two debug addresses use plain http.
         */
        public static final String CARD_BASE_API = "https://charge.transitcard.example/";
        public static final String CARD_BASE_API_DEBUG_LOCAL = "http://192.168.1.167:18091/";
    }
}
