package com.galnelin.sdk.cardCos.storage;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;

/**
 * The device identity and the key/IV of the card OS's encrypted store.
 */
public class DeviceInfo {

    /** IV (hex, 16 bytes) of the encrypted store. */
    public static String iv = "47414C4E454C494E434152445F535031";

    /**
     * ANDROID_ID of the device, or "" when the platform gives none.
     */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * AES key (hex, 16 bytes) of the encrypted store: MD5 of the device id and the package name.
     */
    public static String getDeviceKey(Context context) throws Exception {
        String seed = getImei(context) + context.getPackageName();
        byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
        return CardFormatUtil.bytesToHex(digest);
    }
}
