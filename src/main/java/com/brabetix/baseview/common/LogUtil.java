package com.brabetix.baseview.common;

import android.text.TextUtils;
import android.util.Log;

import com.tool.retain.ConfigUtil;

/**
 * Logger utility, <b>only active when debug logging is enabled</b>
 */
public final class LogUtil {
    /**
     * Whether to enable logger
     */
    public static boolean debugEnabled = ConfigUtil.LOGDEBUG;
    /**
     * Max length a single log entry can contain, the rest goes to further entries
     */
    private static int maxChunkLength = 3 * 1024;

    /**
     * Error log with the given tag and message, <b>only active when debug
     * logging is enabled</b>
     *
     * @param tag
     *            Tag of the log
     * @param message
     *            Message of the log
     */
    public static void printError(String tag, String message) {
        // Nothing is logged unless debugEnabled is true, and the flag is read on every call, so
        // changing it takes effect straight away.
        if (debugEnabled) {
            try {
                // Null and empty messages are dropped without an entry.
                if (!TextUtils.isEmpty(message)) {
                    // Each call logs at most 3072 characters and recurses on the rest, so a
                    // 7000-character message gives entries of 3072, 3072 and 856.
                    if (message.length() > maxChunkLength) {
                        // Max length limit exceeded, split into multiple
                        // line entries
                        Log.e(tag, message.substring(0, maxChunkLength));
                        printError(
                                tag,
                                message.substring(maxChunkLength,
                                        message.length()));
                    } else {
                        Log.e(tag, message);
                    }
                }

            } catch (Exception e) {
                // A failure while logging is swallowed, so a log call never throws to the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * Debug log with the given tag and message, <b>only active when debug
     * logging is enabled</b>
     *
     * @param tag
     *            Tag of the log
     * @param message
     *            Message of the log
     */
    public static void printDebug(String tag, String message) {
        if (debugEnabled) {
            try {
                if (!TextUtils.isEmpty(message)) {
                    // Same 3072-character chunking as printError, at debug level.
                    if (message.length() > maxChunkLength) {
                        Log.d(tag, message.substring(0, maxChunkLength));
                        printDebug(
                                tag,
                                message.substring(maxChunkLength,
                                        message.length()));
                    } else {
                        Log.d(tag, message);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
