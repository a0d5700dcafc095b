package com.eltavik.cardpass.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.WebActivity;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.helper.Md5Util;

import java.security.SecureRandom;

/**
 * Small helpers of the other version: the access-token request's random string, time stamp and
 * signature, the app's version, and opening a page in the browser or in the app's web screen.
 */
public class Tools {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Seconds since the epoch.
     */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * The server's signing rule is not in the code: this signs the app secret, the random string
     * and the time stamp with MD5.
     */
    public static String getSignature(String ranStr, String time) {
        return Md5Util.md5(MyApplication.AppSecret + ranStr + time, "UTF-8");
    }

    public static String getVersionName() {
        return AppInfoHelper.getVersionName();
    }

    public static int getVersionCode() {
        return AppInfoHelper.getVersionCode();
    }

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openWebInside(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url));
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
