/*
 * Stores app values in a private SharedPreferences file, encrypting each value with ValueCipher
 * before writing and decrypting it on read. The state lives in static fields set by the
 * constructor. getInstance creates the instance only once, so the first context passed to it is
 * the one used. Writes commit synchronously. Int and boolean reads also accept the plain strings
 * "0", "true" and "false".
 */
package com.tool.retain;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tool.common.ValueCipher;

public class SPrefUtil {
    public static final String TAG = "PrefsUtil";
    public static final String SP_NAME = "galnelin_HceSdk";
    private static SharedPreferences sprefer;
    private static SharedPreferences.Editor spEdit;
    public static Context context;
    private static ValueCipher AUtil;

    private static SPrefUtil instance = null;

    /**
     * Each direct construction replaces the shared static preferences, editor and context. If the
     * cipher fails to build, AUtil keeps its previous value (null at first), and reads that need
     * decryption fall back to their defaults.
     */
    public SPrefUtil(Context context) {
        SPrefUtil.context = context;
        sprefer = SPrefUtil.context.getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
        spEdit = sprefer.edit();
        try {
            AUtil = new ValueCipher(SPrefUtil.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static SPrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPrefUtil(context);
        }
        return instance;
    }

    /**
     * Removes the listed account and card keys in one commit; all other keys stay.
     */
    public void deleteAllValue() {
        if (spEdit != null) {
            spEdit.remove("cur_account_phone");
            spEdit.remove("cur_account_token");
            spEdit.remove("user_id");
            spEdit.remove("cityid");
            spEdit.remove("postCity");
            spEdit.remove("instid");
            spEdit.remove("Mchntid");
            spEdit.remove("vfccardNum");
            spEdit.remove("cardLogic");
            spEdit.remove("sum");
            spEdit.remove("consumeEnd");
            spEdit.remove("whiteUserFlag");
            spEdit.remove("cur_account_phone");
            spEdit.remove("cur_account_token");
            spEdit.commit();
        }
    }

    public void deleteValue(String key) {
        if (spEdit != null) {
            spEdit.remove(key);
            spEdit.commit();
        }
    }

    public int getValue(String key, int defaultVal) {
        if (sprefer != null) {
            try {
                // An absent key gives the default's text. "0" is parsed without decryption;
                // anything else must decrypt to an integer, and any failure returns defaultVal.
                String str = sprefer.getString(key, "" + defaultVal);
                if ("0".equals(str)) {
                    return Integer.parseInt(str);
                }
                return Integer.parseInt(AUtil.decrypt(str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public String getValue(String key, String defaultVal) {
        if (sprefer != null) {
            String str = sprefer.getString(key, defaultVal);
            // An empty stored string, including what setValue writes for empty text, returns
            // defaultVal without decrypting. A decryption failure also returns defaultVal.
            if (!TextUtils.isEmpty(str)) {
                try {
                    return AUtil.decrypt(str);
                } catch (Exception e) {
                    e.printStackTrace();
                    return defaultVal;
                }
            }
        }
        return defaultVal;
    }

    public boolean getValue(String key, boolean defaultVal) {
        if (sprefer != null) {
            try {
                String str = sprefer.getString(key, Boolean.toString(defaultVal));
                // Plain "true" or "false", which an absent key yields from its default, skip
                // decryption. Other text is decrypted and parsed, and anything but "true" in any
                // case gives false.
                if ("false".equals(str) || "true".equals(str)) {
                    return Boolean.parseBoolean(str);
                }
                return Boolean.parseBoolean(AUtil.decrypt(str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    public void setValue(String key, int number) {
        if (spEdit != null) {
            try {
                // The number's decimal text is encrypted, so for 5 the cipher input is "5". A
                // failure is logged and nothing is written.
                String value = AUtil.encrypt("" + number);
                spEdit.putString(key, value);
                spEdit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setValue(String key, String text) {
        if (spEdit != null) {
            try {
                String str = "";
                // Null or empty text is stored as the empty string without encryption. The cipher
                // is created here if it is still null.
                if (!TextUtils.isEmpty(text)) {
                    if (AUtil == null) {
                        AUtil = new ValueCipher(context);
                    }
                    str = AUtil.encrypt(text);
                }
                spEdit.putString(key, str);
                spEdit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setValue(String key, boolean flag) {
        if (spEdit != null) {
            try {
                // Stores the encrypted "true" or "false" text, the same way the int overload
                // stores numbers.
                String value = AUtil.encrypt(Boolean.toString(flag));
                spEdit.putString(key, value);
                spEdit.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
