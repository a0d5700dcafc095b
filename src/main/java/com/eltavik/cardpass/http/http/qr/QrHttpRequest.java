/*
 * Wraps QRApi in a lazily built singleton and turns its raw HTTP reply into a BusQrBean stream.
 * getInstance must run first, because it creates the Retrofit client and the QRApi proxy that
 * getBusQrInfo reads from the static fields. getBusQrInfo runs the request on the io scheduler,
 * then parses success and error bodies alike. It fails the stream when rs_code isn't 200, and
 * otherwise stamps the bean with the gap between the local clock and the server's Date header.
 */
package com.eltavik.cardpass.http.http.qr;

import com.google.gson.Gson;
import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

public class QrHttpRequest {
    private static Retrofit retrofit;
    private static QrHttpRequest ZYHttpRequest;
    private static QRApi api;


    private QrHttpRequest() {

    }

    /**
     * Each piece is built only while its field is null, so later calls reuse them; the Retrofit
     * client must exist before the API proxy is created from it.
     */
    public static QrHttpRequest getInstance() {
        if (retrofit == null) {
            RetrofitTool retrofitTool = new RetrofitTool();
            retrofit = retrofitTool.initRetrofit(QRApi.API_ADDRESS.ZHIYE_QR_API);
        }
        if (ZYHttpRequest == null) {
            ZYHttpRequest = new QrHttpRequest();
        }
        if (api == null) {
            api = retrofit.create(QRApi.class);
        }
        return ZYHttpRequest;
    }


    /**
     * Subscribes and unsubscribes on the io scheduler and delivers on the Android main thread, so
     * the map below runs on the main thread.
     */
    private Flowable initFlowable(Flowable flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Flowable<BusQrBean> getBusQrInfo() {
        // The card number is sent empty, appvalue is 1, and both tokens come from the current
        // UserSession.
        return initFlowable(api.getBusQrInfo("", 1, UserSession.getAccessToken(), UserSession.getUserToken()))
                .map(new Function<Response<BusQrBean>, BusQrBean>() {
                    @Override
                    public BusQrBean apply(Response<BusQrBean> response) throws Exception {
                        BusQrBean qrBean;
                        if (response.isSuccessful()) {
                            qrBean = response.body();
                        } else {
                            // Error responses carry the same JSON shape in the error body
                            qrBean = new Gson().fromJson(response.errorBody().string(), BusQrBean.class);

                        }
                        if (qrBean.getRs_code() != 200) {
                            throw new ResponseErrorExcept(qrBean.getRs_code(), qrBean.getMsg());
                        }
                        // Local now minus server time: if the device clock reads 5 000 ms past the
                        // Date header, responseTime is 5000, with network delay included. A reply
                        // without a Date header makes getDate return null and fails the stream.
                        qrBean.responseTime = System.currentTimeMillis() - response.headers().getDate("Date").getTime();
                        return qrBean;
                    }
                })
                ;
    }


}
