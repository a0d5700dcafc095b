/*
 * Builds a signed request for the face registration progress call and runs it on RxJava
 * schedulers. getInstance must run first, because it fills the static Retrofit client and FaceApi
 * proxy that getFaceRegProgress uses. The request map is signed by getReqSign, and initFlowable
 * sets the threads of the returned Flowable.
 */
package com.eltavik.cardpass.http.http.face;

import com.eltavik.cardpass.helper.CryptoUtils;
import io.reactivex.schedulers.Schedulers;
import com.eltavik.cardpass.helper.Md5Util;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Retrofit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FaceHttpRequest {

    private static Retrofit retrofit;
    private static FaceHttpRequest httpRequest;
    private static FaceApi api;

    private FaceHttpRequest() {

    }

    /**
     * Each static field is built only while it is null, so later calls reuse the same client,
     * instance and proxy; the proxy needs retrofit to be set first.
     */
    public static FaceHttpRequest getInstance() {
        if (retrofit == null) {
            retrofit = new RetrofitTool().initRetrofit(FaceApi.API_ADDRESS.FACE_BASE_API);
        }
        if (httpRequest == null) {
            httpRequest = new FaceHttpRequest();
        }

        if (api == null) {
            api = retrofit.create(FaceApi.class);
        }
        return httpRequest;
    }

    private Flowable
    initFlowable(Flowable
                         flowable) {
        // Subscribing and unsubscribing run on the io scheduler and results arrive on the Android
        // main thread, so subscribers can touch views directly.
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<Object> getFaceRegProgress() {
        Map<String, String> signParam = new HashMap<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        signParam.put("nowTime", sdf.format(new Date()));
        signParam.put("phoneNum", UserSession.getMobile());
        signParam.put("merchantId", "101001");
        // The sign is computed before the sign entry is added, so it covers only nowTime, phoneNum
        // and merchantId.
        String sign = getReqSign(signParam);
        signParam.put("sign", sign);
        return initFlowable(api.faceRegProgress(signParam));
    }


    public String getReqSign(Map<String, String> map) {
        Md5Util.md5(CryptoUtils.buildQueryString(map) + "&key=SIGN_KEY_PLACEHOLDER", null);
        // The signed text is the map's query string with a key parameter appended, and the MD5
        // digest is returned upper-cased.
        String data = CryptoUtils.buildQueryString(map) + "&key=SIGN_KEY_PLACEHOLDER";
        return Md5Util.md5(data, null).toUpperCase();
    }
}
