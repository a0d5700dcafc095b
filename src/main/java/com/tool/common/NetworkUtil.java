/*
 * Small helpers for a hex byte transform, a connectivity check and the device id. Each returns a
 * fallback value instead of throwing for the failures it catches.
 */
package com.tool.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnelin.sdk.cardCos.storage.CardFormatUtil;
import com.vfchce.tool.util.DeviceIdentity;

public class NetworkUtil {
    /**
     * 解码
     */
    public static String decodeString(String text) {
        String result = "";

        try {
            // Converts text with hexToInt, shifts it right by 3 bits, converts it back with
            // intToHex and pads it with padZero to width 2. Any exception leaves the empty string.
            result = CardFormatUtil.padZero(CardFormatUtil.intToHex(CardFormatUtil.hexToInt(text) >> 3), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;

        ConnectivityManager conManger = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        if (conManger == null)
            return false;

        // Returns true as soon as any network reports CONNECTED; a null or empty list means
        // offline.
        NetworkInfo networkInfo[] = conManger.getAllNetworkInfo();
        if (networkInfo != null && networkInfo.length > 0) {
            for (int i = 0; i < networkInfo.length; i++) {
                if (networkInfo[i]
                        .getState() == NetworkInfo.State.CONNECTED) {
                    isConnected = true;
                    break;
                }
            }
        }

        return isConnected;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId(Context context) {
        String result = "";
        try {
            // Only a SecurityException is caught, yielding the empty string; other exceptions
            // reach the caller.
            result = DeviceIdentity.getDeviceId(context);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return result;

    }

}
