/*
 * Unwraps TravelKLResp replies from the payment endpoints into their data payload. It also moves
 * subscription to the io scheduler and delivery to the main thread. Callers apply it with compose,
 * so each call site gets both the error check and the threading in one step.
 */
package com.eltavik.cardpass.http.http.travel;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class TravelCardKLTransformer<T> implements FlowableTransformer<TravelKLResp<T>, T> {
    @Override
    public Publisher<T> apply(Flowable<TravelKLResp<T>> upstream) {
        return upstream.flatMap(new Function<TravelKLResp<T>, Publisher<T>>() {
            @Override
            public Publisher<T> apply(final TravelKLResp<T> travelResp) {
                // Any code other than 200 ends the stream with a ResponseErrorExcept carrying that
                // code and message.
                if (travelResp.getCode() != 200) {
                    throw new ResponseErrorExcept(travelResp.getCode(), travelResp.getMsg());
                }
                // Flowable.just rejects null, so a 200 reply whose data is null fails with a
                // NullPointerException.
                return Flowable.just(travelResp.getData());
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
