/*
 * Sends a payment result back to the web page only when this module started the payment. It uses a
 * WebView and an Activity held in static fields that JavaSctiptMethods fills.
 */
package com.brabetix.baseview.galnelin;

import android.app.Activity;
import android.webkit.WebView;

import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;

public class WechatPayInfo {
	private static String TAG = "WechatPayInfo";

	public static WebView webView;

	public static Activity act;

	public static boolean getSdkWXPayInitiator(int code) {
		boolean myFlag = false;
		if (null == act) {
			LogUtil.printError(TAG, " null == act !!!!!!!!!!!!!");
			return myFlag;
		}
		String str = SPrefUtil.getInstance(act).getValue(SdkConstants.weixinPayInitiatorKey, "");
		LogUtil.printError(TAG, "pay back flag: " + str);
		// The flag is cleared and true is returned only when the stored initiator equals
		// SdkConstants.vfcTag, so a repeat call for the same payment returns false.
		if (SdkConstants.vfcTag.equals(str)) {
			SPrefUtil.getInstance(act).setValue(SdkConstants.weixinPayInitiatorKey, "");
			myFlag = true;
			if (null == webView || null == act) {
				LogUtil.printError(TAG, "null == webView || null == act || null == str for one");
			} else {
				JavaSctiptMethods js = new JavaSctiptMethods(act, webView);
				// Code 0 is reported as 101 and any other code as 102; for example, -2 gives 102.
				int resule = 0 == code ? 101 : 102;
				js.wechatePayBack(resule);
			}
		}
		return myFlag;
	}
}
