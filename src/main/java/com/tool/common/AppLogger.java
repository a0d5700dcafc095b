package com.tool.common;

import com.brabetix.baseview.common.LogUtil;

/**
 * SDK logger; writes through LogUtil, so it logs only while debug logging is enabled.
 */
public class AppLogger {

    public static void d(String tag, String msg) {
        LogUtil.printDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.printDebug(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.printDebug(tag, msg);
    }
}
