package com.eltavik.cardpass.helper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One-shot AMap location. The setting "cardpass.location" (System property "lat,lon") stands in
 * for the device: when set, that place is reported instead.
 */
public final class LocationHelper {

    public interface LocationCallback {
        void onLocation(AMapLocation location);

        void onError();
    }

    /**
     * Reports one location (or the error) to the callback on the main thread.
     */
    public static void locate(Context context, final LocationCallback callback) {
        final AMapLocation fixed = fixedLocation();
        if (fixed != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onLocation(fixed);
                }
            });
            return;
        }
        final AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    callback.onLocation(location);
                } else {
                    callback.onError();
                }
            }
        });
        client.startLocation();
    }

    /**
     * Distance in metres between two points.
     */
    public static float distance(double lat1, double lon1, double lat2, double lon2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }

    private static AMapLocation fixedLocation() {
        String setting = System.getProperty("cardpass.location");
        if (setting == null || !setting.contains(",")) {
            return null;
        }
        String[] parts = setting.split(",");
        AMapLocation location = new AMapLocation("cardpass.location");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setErrorCode(0);
        return location;
    }
}
