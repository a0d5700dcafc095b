/*
 * Runs one of two portal logins and shows the outcome in a message dialog on the given activity.
 * connectWifi counts any HTTP success as connected. loginFromIntent sends the query parameters of
 * the intent's data URI as the form, and it also needs an rs_code from 200 to 299 in the reply.
 * Every error, whether from the network or from the reply, ends in the same failure dialog.
 */
package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eltavik.cardpass.bean.TeleComWIfiReponse;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

/**
 * Signs the phone in to the free Wi-Fi: the bus Wi-Fi portal (wifi.com links) or the telecom
 * portal (telecom-wifi.com links, whose query parameters are the login form).
 */
public class WifiLoginHelper {
    private final Activity activity;

    public WifiLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void connectWifi() {
        ZYHttpRequest.getInstance().connectWIFI().subscribe(new HttpSubscriber<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    showResult("连接成功", "欢迎您使用BRT免费WIFI");
                } else {
                    showFailure();
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                showFailure();
            }
        });
    }

    /**
     * Without a data URI the map stays empty and is still sent. When a name repeats in the query,
     * getQueryParameter gives its first value, so only one value per name is kept.
     */
    public void loginFromIntent(Intent intent) {
        Uri uri = intent.getData();
        Map<String, String> params = new HashMap<>();
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        ZYHttpRequest.getInstance().teleComWifiLogin(params).subscribe(new HttpSubscriber<Response<TeleComWIfiReponse>>() {
            @Override
            public void onSuccess(Response<TeleComWIfiReponse> response) {
                TeleComWIfiReponse body = response.body();
                // A missing body or an rs_code outside 200–299, such as 302 or 500, counts as
                // failure even when the HTTP call succeeded.
                if (response.isSuccessful() && body != null && body.getRs_code() >= 200 && body.getRs_code() < 300) {
                    showResult("连接成功", body.getRs_msg());
                } else {
                    showFailure();
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept except) {
                showFailure();
            }
        });
    }

    private void showFailure() {
        showResult("连接失败", "请确定您已连接红山通免费Wifi");
    }

    private void showResult(String title, String content) {
        // The reply can arrive after the screen has started closing, and then no dialog is shown.
        if (!activity.isFinishing()) {
            new MessageDialog(activity).setTitle(title).setContent(content);
        }
    }
}
