/*
 * Declares, for Retrofit, the endpoints of the culture-card service, along with its signing key
 * and base addresses. Each POST sends the whole signed request map built by CultureHttpRequest as
 * its JSON body. getOrderInfo is a GET that takes the same map flattened into query strings. Most
 * calls emit a CultureResult, but getAccount emits the full Retrofit Response so its caller can
 * read the HTTP status and headers.
 */
package com.eltavik.cardpass.http.http.culture;

import com.eltavik.cardpass.http.result.culture.CultureResult;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface CultureApi {


    /**
     * Secret appended after key= at the end of the string that CultureHttpRequest.getSignToken
     * hashes into each request's sign field.
     */
    final class API_KEY {
        public static final String CULTURE_KEY = "YOUR_CULTURE_KEY";
    }


    final class API_ADDRESS {
        public static final String CULTURE_BASE_API = "https://culture-card.example/yktwhk/";
        public static final String CULTURE_BASE_API_DEBUG = "http://203.0.113.10:10065/yktwhk/";
    }

    /**
     * 申请文化一卡通
     */
    @POST("addOrderInfo")
    Flowable<CultureResult> applyCultureCard(@Body Map data);

    /**
     * 申请虚拟文化一卡通
     */
    @POST("addSellCardInfo")
    Flowable<CultureResult> applyCultureXuniCard(@Body Map data);

    /**
     * 查询申请文化一卡通状态
     */
    @GET("getOrderInfo")
    Flowable<CultureResult> checkHasCultureApplyInfo(@QueryMap Map<String, String> data);

    /**
     * 换卡
     */
    @POST("changeCardKind")
    Flowable<CultureResult> changeCard(@Body Map data);

    /**
     * The body's data map carries only a checkVersion field; see CultureHttpRequest.checkVersion.
     */
    @POST("checkVersion")
    Flowable<CultureResult> checkVersion(@Body Map data);


    /**
     * 获取文化一卡通账户信息
     * 如果请求成功 账户信息返回在Data里 请求失败 会返回错误码和错误信息
     */
    @POST("getAccount")
    Flowable<Response<CultureResult>> getAccount(@Body Map data);

    /**
     * 获取文化一卡通充值配置
     */
    @POST("getChargeInfo")
    Flowable<CultureResult> getChargeConfig(@Body Map data);


    /**
     * 获取文化一卡通交易/消费订单
     */
    @POST("getTxnDetail")
    Flowable<CultureResult> getCultureOrder(@Body Map data);

    /**
     * 获取查询一年的充值总额
     */
    @POST("getTotalAmtByYear")
    Flowable<CultureResult> getTotalAmtByYear(@Body Map data);


    /**
     * 获取查询充值次数
     */
    @POST("getOrderNum")
    Flowable<CultureResult> getOrderNum(@Body Map data);
}
