// Stand-in for the AMap search SDK (not served): only what the app calls.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Bus station search. There is no AMap search service here: each search answers the listener, on the
 * main thread, with no result and a failure code (the SDK's success code is 1000).
 */
public class BusStationSearch {
    private static final int NO_SERVICE = -1;

    private BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) {
        this.query = query;
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
        this.listener = listener;
    }

    public void searchBusStationAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusStationSearched(null, NO_SERVICE);
                }
            }
        });
    }

    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }
}
