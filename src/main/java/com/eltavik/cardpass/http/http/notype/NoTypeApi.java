/*
 * Declares the Retrofit endpoint for app settings and holds the base addresses that client
 * builders can choose from.
 */
package com.eltavik.cardpass.http.http.notype;

import com.eltavik.cardpass.bean.AppSettingBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoTypeApi {

    /**
     * A relative path, so it resolves under whichever base address the client was built with.
     */
    @GET("systemattr")
    Flowable<AppSettingBean> getSettings(@Query("page") int type);

    //api接口请求地址
    final class API_ADDRESS {
        /**
         * HoTypeHttpRequest builds its Retrofit client on this base address.
         */
        public static final String ZHIYE_BASE_API = "https://app.transitcard.example/yktapp/m/";
        public static final String ZHIYE_BASE_API_DEBUG = "http://203.0.113.10/yktapp/m/";
        public static final String ZHIYE_BASE_API_DEBUG_LOCAL = "http://192.168.0.56:8081/yktapp/m/";
        public static final String ZHIYE_BASE_API_TWO = "https://addition.transitcard.example/ykt/";
    }
}
