/*
 * Stores strings in a private SharedPreferences file, encrypting each value with a device-derived
 * key and DeviceInfo.iv and decrypting it on read. All state lives in static fields shared by
 * every instance. getInstance is the only place the cipher and key are set, so it must run before
 * getString or putString. Failures in key setup, encryption or decryption are printed and
 * swallowed rather than thrown.
 */
package com.galnelin.sdk.cardCos.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galnelin.sdk.cardCos.crypto.CipherUtil;
import com.galnelin.sdk.cardCos.storage.DeviceInfo;

public class SecurePrefs {
    private final static String FILE_NAME = "GALNELIN_CARD_SP";
    private static CipherUtil cipher;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static String key;

    public static Context context;
    private static SecurePrefs instance;

    /**
     * Assigns the shared static context, prefs and editor, so each construction replaces them for
     * every user of the class.
     */
    public SecurePrefs(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }

    /**
     * Double-checked creation: the context passed on the first call is used, and context arguments
     * on later calls are ignored.
     */
    public static SecurePrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SecurePrefs.class) {
                if (instance == null) {
                    instance = new SecurePrefs(context);
                    try {
                        cipher = new CipherUtil();
                        // If this throws, the exception is only printed and the instance is still
                        // returned.
                        key = DeviceInfo.getDeviceKey(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return instance;
    }

    /**
     * 获取保存的字符型数据
     */
    public String getString(String keyName, String defaultValue) {
        if (prefs != null) {
            // A missing entry yields defaultValue itself, which then also passes through decrypt
            // when non-empty; any decryption failure returns the default.
            String str = prefs.getString(keyName, defaultValue);
            if (!TextUtils.isEmpty(str)) {
                try {
                    str = CipherUtil.decrypt(str, key, DeviceInfo.iv);
                    return str;
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    /**
     * 存入字符类型数据
     */
    public void putString(String keyName, String value) {
        if (editor != null) {
            try {
                // Null or empty values are skipped, leaving any stored entry for that key
                // unchanged; commit writes synchronously.
                if (!TextUtils.isEmpty(value)) {
                    value = CipherUtil.encrypt(value, key, DeviceInfo.iv);
                    editor.putString(keyName, value);
                    editor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
