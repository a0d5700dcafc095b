/*
 * Holds URLs seeded from ConfigUtil and falls back to values stored through SPrefUtil when a seed
 * is empty.
 */
package com.tool.common;

import android.content.Context;
import android.text.TextUtils;

import com.tool.retain.ConfigUtil;
import com.tool.retain.SPrefUtil;

public class UrlConfig {
    public static String nfcUrl = ConfigUtil.nfclog_URL;
    public static String hceUrl = ConfigUtil.HCE_URL;
    public static String phpUrl = ConfigUtil.PHP_URL;

    /**
     * 获取hce URL
     */
    public static String getHceUrl(Context context) {
        // Reads the stored "hceUrl" only while the field is empty. Once a non-empty value is
        // found, it stays cached in the static field for later calls.
        if (TextUtils.isEmpty(hceUrl)) {
            hceUrl = SPrefUtil.getInstance(context).getValue(
                    "hceUrl", "");
        }
        return hceUrl;
    }


    /**
     * 获取NFC URL
     */
    public static String getNfcUrl(Context context) {
        if (TextUtils.isEmpty(nfcUrl)) {
            nfcUrl = SPrefUtil.getInstance(context).getValue(
                    "nfcUrl", "");
        }
        return nfcUrl;
    }

}
