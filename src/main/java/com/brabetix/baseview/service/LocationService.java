/*
 * Makes sure a location city code is stored, then starts the socket service. If preferences
 * already hold a code, it starts that service and stops at once. Otherwise it queries a web IP
 * location service with an asynchronous OkHttp call. handleLocationResult then parses the nested
 * JSON reply, stores the code and city name, starts the socket service, and stops this service.
 */
package com.brabetix.baseview.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.module.LocationIpAdInfo;
import com.brabetix.baseview.module.LocationIpInfo;
import com.brabetix.baseview.module.LocationIpResultInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LocationService extends Service {

    private String key = "YOUR_MAP_API_KEY";
    String logTag = getClass().getSimpleName();
    SPrefUtil prefUtil;

    static void handleLocationResult(LocationService service, String json) {
        try {
            Gson gson = new Gson();
            LocationIpInfo ipInfo = gson.fromJson(json, LocationIpInfo.class);
            if (ipInfo != null) {
                // result and ad_info arrive as generic objects, so each is turned back into text
                // with toString and parsed again into its own type.
                Object result = ipInfo.getResult();
                if (result != null) {
                    String resultJson = result.toString();
                    if (!TextUtils.isEmpty(resultJson)) {
                        LocationIpResultInfo resultInfo = gson.fromJson(resultJson, LocationIpResultInfo.class);
                        if (resultInfo != null) {
                            Object adInfo = resultInfo.getAd_info();
                            if (adInfo != null) {
                                LocationIpAdInfo ipAdInfo = gson.fromJson(adInfo.toString(), LocationIpAdInfo.class);
                                String adcode = ipAdInfo.getAdcode();
                                if (!TextUtils.isEmpty(adcode)) {
                                    // Gson reads untyped numbers as Double, so the code can arrive
                                    // as "510100.0". That parses to 510100.0 and truncates to
                                    // 510100, stored as "510100"; a plain "510100" gives the same
                                    // result.
                                    double parseDouble = Double.parseDouble(adcode);
                                    int intValue = new Double(parseDouble).intValue();
                                    service.prefUtil.setValue(SdkConstants.locationCityCodeKey, "" + intValue);
                                }
                                // The city name is stored under the same non-empty adcode check,
                                // not a check on the city itself.
                                if (!TextUtils.isEmpty(ipAdInfo.getAdcode())) {
                                    service.prefUtil.setValue(SdkConstants.locationCityNameKey, ipAdInfo.getCity());
                                }
                                // Starts only when ad_info was present. A missing level anywhere
                                // in the reply skips it.
                                service.startService(new Intent(service, TimedSocketService.class));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse and number errors are printed and swallowed, so the method still reaches
            // stopSelf.
            e.printStackTrace();
        }
        // Runs on every path, success or failure, so the service ends after one reply.
        service.stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.prefUtil = SPrefUtil.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String prefCity = this.prefUtil.getValue(SdkConstants.locationCityCodeKey,"");
        // Only an empty stored code triggers the network lookup, and a stored code is never
        // refreshed here.
        if (TextUtils.isEmpty(prefCity)) {
            OkHttpClient okHttpClient = new OkHttpClient();
            String url = "https://apis.map.qq.com/ws/location/v1/ip?key=" + key + "&output=JSON";
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // This branch returns without calling stopSelf; handleLocationResult stops the service
            // later.
            okHttpClient.newCall(request).enqueue(new LocationCallback(this));
        } else {
            startService(new Intent(this, TimedSocketService.class));
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
