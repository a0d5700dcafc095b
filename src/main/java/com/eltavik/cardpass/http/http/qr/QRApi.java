/*
 * Declares the Retrofit endpoint that fetches bus QR code info, plus a debug and a production base
 * address; QrHttpRequest builds its client on the production address.
 */
package com.eltavik.cardpass.http.http.qr;

import com.eltavik.cardpass.bean.BusQrBean;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface QRApi {

    final class API_ADDRESS {
        public static final String ZHIYE_QR_API_DEBUG = "http://test.transit.example/ykt/";
        public static final String ZHIYE_QR_API = "https://api.transit.example/ykt/";
    }

    /**
     * Results are wrapped in Response so the caller can parse the error body of non-2xx replies
     * and read the Date header.
     */
    @GET("qrcode/info")
    Flowable<Response<BusQrBean>> getBusQrInfo(@Query("cardno") String cardno, @Query("appvalue") int appvalue
            , @Query("access_token") String access_token, @Query("user_token") String user_token);
}
