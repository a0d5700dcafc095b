/*
 * Reads installed version details and compares them with app info fetched from the server to
 * decide whether to show an update dialog. It also checks for NFC hardware and supplies a device
 * id that is persisted in shared preferences. The id is cached in the static deviceId field, so
 * once getDeviceIdOrFallback has resolved it, later calls reuse it without touching preferences.
 */
package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.eltavik.cardpass.App;
import com.eltavik.cardpass.bean.AppInfoBean;
import com.eltavik.cardpass.dialog.UpdateDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;

import java.util.UUID;

public class AppInfoHelper {
    public static String deviceId = "";

    public static void checkForUpdate(final Activity activity) {
        // Server failures are ignored, so a failed check shows nothing.
        HSHttpRequest.getInstance().getAppInfo().subscribe(new HttpSubscriber<AppInfoBean>() {
            @Override
            public void onSuccess(AppInfoBean o) {
                showUpdateIfNewer(activity, o);
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {

            }
        });
    }

    /**
     * 服务端版本号高于当前版本时弹出更新对话框
     */
    public static void showUpdateIfNewer(Activity activity, AppInfoBean o) {
        // getVersionCode falls back to 0, so if the package lookup fails any server code above 0
        // shows the dialog; with 12 installed and 13 on the server it shows, with 13 and 13 it
        // does not.
        if (o.getVersionCode() > getVersionCode()) {
            new UpdateDialog(activity, o);
        }
    }

    public static String getDeviceIdOrFallback(String fallback) {
        // The assignment inside the condition runs only when deviceId is empty, loading or
        // creating the stored id; if that is also empty the fallback is used, otherwise the else
        // branch validates the freshly loaded value.
        if (TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(deviceId = loadOrCreateDeviceId())) {
            deviceId = fallback;
        } else if (!TextUtils.isEmpty(deviceId)) {
            String teaDeviceId = deviceId;
            // Dashes are removed first, so a 36-character UUID is checked as its 32 hex digits.
            if (teaDeviceId.contains("-")) {
                teaDeviceId = teaDeviceId.replace("-", "").trim();
            }
            String repeaties = CryptoUtils.collapseRepeats(teaDeviceId);
            // An empty result or exactly "0" from collapseRepeats rejects the id, and the fallback
            // then replaces the cached value for later calls too.
            if (TextUtils.isEmpty(repeaties) || repeaties.equals("0")) {
                deviceId = fallback;
            }
        }
        return deviceId;
    }

    public static String loadOrCreateDeviceId() {
        SharedPreferences sp = App.appContext.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        // A stored id wins, so the device keeps one id across launches until app data is cleared.
        if (!TextUtils.isEmpty(sp.getString("device_id", ""))) {
            return sp.getString("device_id", "");
        }
        String deviceId = UUID.randomUUID().toString();

        sp = App.appContext.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("device_id", deviceId);
        // commit writes synchronously before returning, so the new id is on disk by the time it is
        // handed out.
        editor.commit();
        return deviceId;
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = App.appContext.getPackageManager().getPackageInfo(App.appContext.getApplicationContext()
                    .getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName = "0.0";
        try {
            versionName = App.appContext.getPackageManager().getPackageInfo(App.appContext.getApplicationContext()
                    .getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // ── NFC 支持检测 ───────────────────────────────────────────

    /**
     * 判断当前设备是否支持 NFC
     */
    public static boolean hasNfcFeature(android.content.Context context) {
        // Reports only whether the device declares NFC hardware, not whether NFC is currently
        // switched on.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }
}
