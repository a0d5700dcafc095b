/*
 * Calls the connectWIFI HTTP endpoint and turns the result into a tips dialog. It also checks, as
 * a separate method, whether the device's Wi-Fi network is connected. The map step turns a
 * response that isn't successful into a ZYResponseError carrying the status code and error body,
 * so failures reach onErrorH instead of onSuccess.
 */
package com.eltavik.cardpass.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import io.reactivex.functions.Function;

import retrofit2.Response;

public class WIFITool {
    public void connectWIFI(final Context context) {
        ZYHttpMethods.getInstance().connectWIFI().map(new Function<Response<String>, String>() {
            @Override
            public String apply(Response<String> stringResponse) throws Exception {
                if (!stringResponse.isSuccessful()) {
                    // the error body can only be read once
                    String errorBody = stringResponse.errorBody().string();
                    // Throwing inside map makes the stream emit an error instead of a value.
                    throw new ZYResponseError().setHttpError(true).setErrorCode(stringResponse.code()).setErrorResponse(errorBody).setMessage(errorBody);
                }
                // A successful response passes its body on, which onSuccess ignores.
                return stringResponse.body();
            }
        }).subscribe(new ZYProgressSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                // Both callbacks only build a TipsDialog with a fixed title and content, so
                // neither the response text nor the error details reach the user.
                new TipsDialog(context).setTitle("连接成功").setContent("欢迎您使用BRT免费WIFI");
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                new TipsDialog(context).setTitle("连接失败").setContent("请确定您已连接红山通免费Wifi");
            }
        });
    }

    public boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager=(ConnectivityManager) context .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports the Wi-Fi network's state only, so a device that is online over mobile data
        // gives false.
        return wifiNetworkInfo.isConnected();
    }
}
