package com.eltavik.cardpass.http.http.travel;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import d.a.Flowable;
import d.a.FlowableTransformer;
import d.a.l.c.AndroidSchedulers;
import d.a.o.Function;
import d.a.s.Schedulers;

import f.a.Publisher;

public class TravelCardKLTransformer<T> implements FlowableTransformer<TravelKLResp<T>, T> {
    @Override
    public Publisher<T> apply(Flowable<TravelKLResp<T>> upstream) {
        return upstream.f(new Function<TravelKLResp<T>, Publisher<T>>() {
            @Override
            public Publisher<T> apply(final TravelKLResp<T> travelResp) {
                if (travelResp.getCode() != 200) {
                    throw new ResponseErrorExcept(travelResp.getCode(), travelResp.getMsg());
                }
                return Flowable.j(travelResp.getData());
            }
        }).t(Schedulers.b())
                .v(Schedulers.b())
                .l(AndroidSchedulers.a());
    }
}
