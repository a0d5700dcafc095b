/*
 * Declares a Retrofit service with one POST call that sends a map as the request body and emits
 * the reply as an untyped Flowable, plus constants for base addresses.
 */
package com.eltavik.cardpass.http.http.face;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

public interface FaceApi {

    final class API_ADDRESS {
        public static final String FACE_BASE_API = "http://203.0.113.10:30005/opi/";
        public static final String FACE_BASE_API_DEBUG = FACE_BASE_API;
    }

    //取得刷脸注册结果
    @POST("regface/progress")
    Flowable<Object>
    faceRegProgress(@Body Map body);

}
