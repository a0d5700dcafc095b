package com.eltavik.cardpass.http.http.qr;

import com.eltavik.cardpass.bean.BusQrBean;

import d.a.Flowable;

import g.Response;
import g.x.GET;
import g.x.Query;

public interface QRApi {

    final class API_ADDRESS {
        public static final String ZHIYE_QR_API_DEBUG = "http://test.transit.example/ykt/";
        public static final String ZHIYE_QR_API = "https://api.transit.example/ykt/";
    }

    @GET("qrcode/info")
    Flowable<Response<BusQrBean>> getBusQrInfo(@Query("cardno") String cardno, @Query("appvalue") int appvalue
            , @Query("access_token") String access_token, @Query("user_token") String user_token);
}
