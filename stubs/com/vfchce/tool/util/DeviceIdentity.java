// Stand-in for the outside card engine com.vfchce (not served by any registry): only what the SDK calls.
package com.vfchce.tool.util;

import android.content.Context;

import com.galnelin.sdk.cardCos.storage.DeviceInfo;

/**
 * The device id the card engine and the SDK send to the server: the ANDROID_ID.
 */
public class DeviceIdentity {
    private static String deviceId;

    public static void init(Context context) {
        deviceId = DeviceInfo.getImei(context);
    }

    public static String getDeviceId(Context context) {
        if (deviceId == null || deviceId.length() == 0) {
            init(context);
        }
        return deviceId;
    }
}
