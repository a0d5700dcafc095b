/*
 * Declares the Retrofit endpoints for the travel card service: OAuth token, account lookup, card
 * opening, charge settings, orders, charging, and loss reporting. Most calls take a signed request
 * map from TravelHttpRequest as the JSON body, plus a Bearer token in the Authorization header,
 * and return a TravelResp envelope. The two @Url calls instead post to an absolute payment address
 * with an Authorization_travel header and return a TravelKLResp. The interface is package-private,
 * so only classes in this package can create or call it.
 */
package com.eltavik.cardpass.http.http.travel;

import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargeBean;
import com.eltavik.cardpass.bean.travel.TravelCardChargePayBean;
import com.eltavik.cardpass.bean.travel.TravelCardOpenCardPayBean;
import com.eltavik.cardpass.bean.travel.TravelCardOrderBean;
import com.eltavik.cardpass.bean.travel.TravelCardTokenBean;
import com.eltavik.cardpass.bean.travel.TravelChargeResultBean;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

interface TravelApi {


    final class API_ADDRESS {
        public static final String TRAVEL_BASE_API = "http://203.0.113.10:15001/";
        public static final String TRAVEL_BASE_API_DEBUG = "http://203.0.113.20:25001/";
    }

    /**
     * The value here is appended to every signed map in TravelHttpRequest.getSignToken before
     * hashing.
     */
    final class API_KEY {
        public static final String TRAVEL_KEY = "YOUR_TRAVEL_KEY";
    }

    /**
     * A form-encoded client-credentials request; it returns a token bean directly, without a
     * TravelResp envelope, so no transformer checks it.
     */
    @FormUrlEncoded
    @POST("/oauth/oauth/token")
    Flowable<TravelCardTokenBean> getToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    @POST("tourist/interface/api/mp/getValueByKey")
    Flowable<TravelResp<Map<String, String>>> getSystemSetting(@Header("Authorization") String token, @Body Map requestBody);

    @POST("/tourist/interface/api/mp/getAccount")
    Flowable<TravelResp<List<TravelCardBean>>> getAccount(@Header("Authorization") String token, @Body Map request);

    /**
     * Hits the same path as getAccount, but keeps the whole Response so
     * TravelHttpRequest.getServiceTime can read the Date header.
     */
    @POST("/tourist/interface/api/mp/getAccount")
    Flowable<Response<TravelResp<List<TravelCardBean>>>> getServiceTime(@Header("Authorization") String token, @Body Map request);

    @POST("tourist/interface/api/mp/addSellCardInfo")
    Flowable<TravelResp<TravelCardBean>> openTravelCard(@Header("Authorization") String token, @Body Map data);


    @POST
    Flowable<TravelKLResp<TravelCardOpenCardPayBean>> openTravelWithPay(@Url String url, @Header("Authorization_travel") String tkToken, @Body Map data);


    @POST("/tourist/interface/api/mp/getChargeInfo")
    Flowable<TravelResp<TravelCardChargeBean>> getChargeConfig(@Header("Authorization") String token, @Body Map request);


    @POST("tourist/interface/api/mp/getTxnDetail")
    Flowable<TravelResp<List<TravelCardOrderBean>>> getOrders(@Header("Authorization") String token, @Body Map data);

    /**
     * This overload and the one below share a name but differ in parameters: this one posts to a
     * payment URL, the other straight to addChargeInfo.
     */
    @POST
    Flowable<TravelKLResp<TravelCardChargePayBean>> chargeCard(@Url String url, @Header("Authorization_travel") String tkToken, @Body Map data);


    @POST("tourist/interface/api/mp/addChargeInfo")
    Flowable<TravelResp<TravelChargeResultBean>> chargeCard(@Header("Authorization") String token, @Body Map data);


    @POST("tourist/interface/api/mp/addLossCard")
    Flowable<TravelResp<String>> lostCard(@Header("Authorization") String token, @Body Map data);

    @POST("tourist/interface/api/mp/deleteLossCard")
    Flowable<TravelResp<String>> deleteLostCard(@Header("Authorization") String token, @Body Map data);

}
