// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Bus line search. There is no AMap search service here: each search answers the listener, on the
 * main thread, with no result and a failure code (the SDK's success code is 1000).
 */
public class BusLineSearch {
    private static final int NO_SERVICE = -1;

    private BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusLineAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusLineSearched(null, NO_SERVICE);
                }
            }
        });
    }

    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }
}
