/*
 * Adapts RxJava's ResourceSubscriber to two callbacks. Each onNext item goes to onSuccess, and any
 * error is turned by ResponseErrorCatcher into a ResponseErrorExcept for someThingWrong.
 */
package com.eltavik.cardpass.http.http;

import com.eltavik.cardpass.http.result.ResponseErrorCatcher;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class HttpSubscriber<T> extends ResourceSubscriber<T> {

    public abstract void onSuccess(T result);

    public abstract void someThingWrong(ResponseErrorExcept except);

    @Override
    public void onError(Throwable t) {
        ResponseErrorExcept except = ResponseErrorCatcher.catchError(t);
        someThingWrong(except);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onStart() {
        // The parent onStart requests an unbounded number of items; without it no onNext would
        // arrive. The onRequestStart hook runs only after that request.
        super.onStart();
        onRequestStart();
    }

    public void onRequestStart(){

    }
}
