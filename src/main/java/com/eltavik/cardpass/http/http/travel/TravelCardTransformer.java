/*
 * Unwraps TravelResp replies from the travel card endpoints into their data payload, and sets the
 * same io/main-thread scheduling as the KL variant. Before any other check, a non-empty
 * error_description starts a token refresh in the background. The reply is then still validated,
 * so the current request fails and the fresh token only helps later calls.
 */
package com.eltavik.cardpass.http.http.travel;

import android.text.TextUtils;

import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class TravelCardTransformer<T> implements FlowableTransformer<TravelResp<T>, T> {
    @Override
    public Publisher<T> apply(Flowable<TravelResp<T>> upstream) {
        return upstream.flatMap(new Function<TravelResp<T>, Publisher<T>>() {
            @Override
            public Publisher<T> apply(final TravelResp<T> travelResp) {
                if (!TextUtils.isEmpty(travelResp.getError_description())) {
                    // This is fire-and-forget: the new token is stored asynchronously by
                    // TravelCommonRequest.getToken, and this stream does not wait for it.
                    TravelCommonRequest.getToken();
                }
                if (travelResp.getErrorId() != 0) {
                    throw new ResponseErrorExcept(travelResp.getErrorId(), travelResp.getErrorDesc());
                }
                // At this point errorId is 0, so a missing payload fails as ResponseErrorExcept(0,
                // errorDesc).
                if (travelResp.getData() == null) {
                    throw new ResponseErrorExcept(travelResp.getErrorId(), travelResp.getErrorDesc());
                }
                return Flowable.just(travelResp.getData());
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
