package com.galnelin.hce.sdk.galnelin;

import android.util.Log;

/**
 * SDK logger, only active while DEBUG is true.
 */
public class ConfigLogUtil {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, "" + msg);
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, "" + msg);
		}
	}
}
