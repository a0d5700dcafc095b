package com.eltavik.cardpass.http.http.travel;

import android.text.TextUtils;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import d.a.Flowable;
import d.a.FlowableTransformer;
import d.a.l.c.AndroidSchedulers;
import d.a.o.Function;
import d.a.s.Schedulers;

import f.a.Publisher;

public class TravelCardTransformer<T> implements FlowableTransformer<TravelResp<T>, T> {
    @Override
    public Publisher<T> apply(Flowable<TravelResp<T>> upstream) {
        return upstream.f(new Function<TravelResp<T>, Publisher<T>>() {
            @Override
            public Publisher<T> apply(final TravelResp<T> travelResp) {
                if (!TextUtils.isEmpty(travelResp.getError_description())) {
                    TravelCommonRequest.getToken();
                }
                if (travelResp.getErrorId() != 0) {
                    throw new ResponseErrorExcept(travelResp.getErrorId(), travelResp.getErrorDesc());
                }
                if (travelResp.getData() == null) {
                    throw new ResponseErrorExcept(travelResp.getErrorId(), travelResp.getErrorDesc());
                }
                return Flowable.j(travelResp.getData());
            }
        }).t(Schedulers.b())
                .v(Schedulers.b())
                .l(AndroidSchedulers.a());
    }
}
