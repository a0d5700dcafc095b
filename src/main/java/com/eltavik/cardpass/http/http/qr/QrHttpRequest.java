package com.eltavik.cardpass.http.http.qr;

import com.google.gson.Gson;
import com.eltavik.cardpass.bean.BusQrBean;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.http.http.RetrofitTool;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import d.a.Flowable;
import d.a.l.c.AndroidSchedulers;
import d.a.o.Function;
import d.a.s.Schedulers;

import g.Response;
import g.Retrofit;

public class QrHttpRequest {
    private static Retrofit retrofit;
    private static QrHttpRequest ZYHttpRequest;
    private static QRApi api;


    private QrHttpRequest() {

    }

    public static QrHttpRequest getInstance() {
        if (retrofit == null) {
            RetrofitTool retrofitTool = new RetrofitTool();
            retrofit = retrofitTool.initRetrofit(QRApi.API_ADDRESS.ZHIYE_QR_API);
        }
        if (ZYHttpRequest == null) {
            ZYHttpRequest = new QrHttpRequest();
        }
        if (api == null) {
            api = retrofit.c(QRApi.class);
        }
        return ZYHttpRequest;
    }


    private Flowable initFlowable(Flowable flowable) {
        return flowable.t(Schedulers.b())
                .v(Schedulers.b())
                .l(AndroidSchedulers.a());
    }

    public Flowable<BusQrBean> getBusQrInfo() {
        return initFlowable(api.getBusQrInfo("", 1, UserSession.getAccessToken(), UserSession.getUserToken()))
                .k(new Function<Response<BusQrBean>, BusQrBean>() {
                    @Override
                    public BusQrBean apply(Response<BusQrBean> response) throws Exception {
                        BusQrBean qrBean;
                        if (response.f()) {
                            qrBean = response.a();
                        } else {
                            // Error responses carry the same JSON shape in the error body
                            qrBean = new Gson().fromJson(response.d().string(), BusQrBean.class);

                        }
                        if (qrBean.getRs_code() != 200) {
                            throw new ResponseErrorExcept(qrBean.getRs_code(), qrBean.getMsg());
                        }
                        qrBean.responseTime = System.currentTimeMillis() - response.e().getDate("Date").getTime();
                        return qrBean;
                    }
                })
                ;
    }


}
