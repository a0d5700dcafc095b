/*
 * Turns calls from the page in a WebView into HCE card SDK calls, Android intents or activity
 * actions, and sends results back to the page through JsBridge. Each page-called handler takes a
 * String array whose first element is the request JSON. Several handlers first pass that JSON to
 * JsBridge.checkSigncode and return silently if the check fails. Asynchronous replies echo the
 * original request, which is kept in checkDefaultStr for the default-app check and in the static
 * str for card updates and payments. setUserInfoUtil must run before cleanCard, issureCard or
 * sendBackMsg, and the listeners must be set before checkIsDefaultApp or webQuit.
 */
package com.brabetix.baseview.galnelin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.tool.retain.SPrefUtil;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.activity.HceMainActivity;
import com.brabetix.baseview.customviwe.bridge.JsBridge;
import com.brabetix.baseview.module.DataInfo;
import com.brabetix.baseview.module.ResponeInfo;
import com.brabetix.baseview.module.UserInfoUtil;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;
import com.galnelin.hce.sdk.galnelin.HceSdkFactory;
import com.galnelin.hce.sdk.galnelin.GalnelinHceInfo;

/**
 * 与js交互接口
 * 
 */
public class JavaSctiptMethods {
	String TAG = "JavaSctiptMethods";

	private Activity mActivity;

	private WebView webView;

	// js回调接口，主动与js通信
	JsBridge javaScript;

	/**
	 * Preferences store that supplies the user id, open id, account ids and city code; cleanCard
	 * clears it through UiUtils.clearPrefs.
	 */
	SPrefUtil sp;

	/**
	 * Null until setUserInfoUtil runs, and cleanCard, issureCard and sendBackMsg dereference it
	 * directly.
	 */
	private UserInfoUtil userInfoUtil;

	/**
	 * Fetched once from HceSdkFactory in the constructor and reused for card queries, HTTP posts,
	 * card updates and vQuery.
	 */
	private HceSdkApi galnelinHceApi;
	private Gson gson;

	/**
	 * checkIsDefaultApp calls this once the sign check passes, and the answer is expected back
	 * through isDefaultApp.
	 */
	private CheckDefaultAPPListener listener;

	/**
	 * WechatPayInfo's webView and act are static, so writing them through this instance sets them
	 * for WechatPayInfo.getSdkWXPayInitiator.
	 */
	private WechatPayInfo wechatPayInfo;

	/**
	 * Same Activity as mActivity; only httpPost passes it on.
	 */
	private Activity context;

	/**
	 * Request JSON from the last checkIsDefaultApp, kept so that isDefaultApp can answer that
	 * request after the listener finishes.
	 */
	private String checkDefaultStr;

	/**
	 * Each new instance writes its WebView into WechatPayInfo's static webView, which replaces the
	 * target for later pay results.
	 */
	public JavaSctiptMethods(Activity mactivity, WebView web) {
		mActivity = mactivity;
		webView = web;
		javaScript = new JsBridge(mactivity, web);
		wechatPayInfo = new WechatPayInfo();
		wechatPayInfo.webView = webView;
		context = mactivity;
		// /获取hceSdK接口
		galnelinHceApi = HceSdkFactory.getInstance(mactivity);
		sp = SPrefUtil.getInstance(mactivity);
		gson = new Gson();
	}

	public UserInfoUtil getUserInfoUtil() {
		return userInfoUtil;
	}

	public void setUserInfoUtil(UserInfoUtil userInfoUtil) {
		this.userInfoUtil = userInfoUtil;
	}

	public void setListener(CheckDefaultAPPListener listener) {
		this.listener = listener;
	}

	// 是否是默认应用
	public void checkIsDefaultApp(final String[] getresult) {
		LogUtil.printError(TAG, "checkIsDefaultApp..............");
		// Stored before the sign check, so a request that fails the check still replaces the value
		// isDefaultApp echoes.
		checkDefaultStr = getresult[0];
		if (!JsBridge.checkSigncode(checkDefaultStr)) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}
		// Nothing is sent to the page here; the reply goes out when the host calls isDefaultApp.
		listener.checkDefault();
	}

	/**
	 * Static and shared by every instance. hasFeatureNfc, issureCard and requestPayBack overwrite
	 * it, updateCard captures it, and wechatePayBack echoes it, even from the separate instance
	 * that WechatPayInfo builds.
	 */
	static String str;

	/**
	 * 检查设备是否支持NFC功能
	 */
	public void hasFeatureNfc(final String[] getresult) {
		LogUtil.printError(TAG, "hasFeatureNfc() get json: " + getresult);
		str = getresult[0];
		// No sign check is made before the NFC feature query.
		javaScript.checkNfcFeature(str, mActivity);
	}

	/**
	 * 查询当前账户的卡信息
	 */
	public void getCardInfo(final String[] getresult) {
		LogUtil.printError(TAG, "getCardInfo..............");
		final String backJson = getresult[0];
		if (!JsBridge.checkSigncode(backJson)) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}
		// Passes an empty string when no user id is stored.
		String userId = sp.getValue(SdkConstants.userIdKey, "");
		javaScript.queryCardInfo(backJson, userId, galnelinHceApi);
	}

	/**
	 * 清除本地卡
	 */
	public void cleanCard(final String[] getresult) {
		LogUtil.printError(TAG, "cleanCard.............." + getresult[0]);
		// Kept final so both SDK callbacks can echo the original request.
		final String getresult1 = getresult[0];
		if (!JsBridge.checkSigncode(getresult1)) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}
		// The clear request is built from stored preferences and from userInfoUtil; a missing
		// preference value becomes an empty string.
		VfcHceInfo info = new VfcHceInfo();
		info.setOpenid(sp.getValue(SdkConstants.openIdKey, ""));
		info.setAccountPhone(userInfoUtil.getAccountPhone());
		info.setInstidAccount(sp.getValue(SdkConstants.instIdAccountKey, ""));
		info.setMchntinAccount(sp.getValue(SdkConstants.mchntIdAccountKey, ""));
		info.setInstidHce(userInfoUtil.getINSTID_HCE());
		info.setMchtinHce(userInfoUtil.getMCHNTID_HCE());
		info.setLocationCitycode(sp.getValue(SdkConstants.locationCityCodeKey, ""));
		LogUtil.printError(TAG, "cleanCard userid: " + userInfoUtil.getUserid());
		GalnelinHceApiFactory.getInstance(mActivity).cleanCard(mActivity, info,
				new GalnelinHceCallBack<String>(mActivity) {
					@Override
					public void onCode(String code, String str) {
						super.onCode(code, str);
						LogUtil.printError(TAG, "code: " + code + " ; error: " + str);
						// Preferences are cleared on the error-code path as well as on completion,
						// and the page then gets the code or the result string.
						UiUtils.clearPrefs(sp);
						javaScript.sendCleanCardResult(getresult1, code);
					}

					@Override
					public void onComplete(String result) {
						super.onComplete(result);
						UiUtils.clearPrefs(sp);
						javaScript.sendCleanCardResult(getresult1, result);
					}
				});
	}

	/**
	 * 退出WebView页面，关闭当前WebView所在Activity
	 */
	public void finishWebActivity(final String[] getresult) {
		LogUtil.printError(TAG, "finishWebActivity..............");
		mActivity.finish();
	}

	public void httpPost(final String[] para) {
		// Delegates entirely to JsBridge with the whole argument array, the SDK handle and the
		// activity.
		javaScript.httpPost(para, galnelinHceApi, context);
	}

	public void issureCard(final String[] getresult) {
		LogUtil.printError(TAG, "issureCard..............");
		// Written to the static str before the check, so updateCard later echoes this request.
		str = getresult[0];
		if (!JsBridge.checkSigncode(str)) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}

		// The data member of the parsed response is parsed again into DataInfo, and only its card
		// city is used.
		ResponeInfo respone = gson.fromJson(str, ResponeInfo.class);
		DataInfo info = gson.fromJson(respone.getData(), DataInfo.class);
		// 更新卡数据
		GalnelinHceInfo updateCardInfo = new GalnelinHceInfo();
		// Institution, merchant, phone, user id and token come from userInfoUtil; only the card
		// city comes from the page.
		updateCardInfo.setInstid(getUserInfoUtil().getINSTID_HCE());
		updateCardInfo.setMchntid(getUserInfoUtil().getMCHNTID_HCE());
		updateCardInfo.setPhone(getUserInfoUtil().getAccountPhone());
		updateCardInfo.setUserid(getUserInfoUtil().getUserid());
		updateCardInfo.setLoginToken(getUserInfoUtil().getAccountToken());
		updateCardInfo.setCardCity(info.getCardCity());
		updateCard(galnelinHceApi, updateCardInfo);
	}

	public void updateCard(HceSdkApi api, GalnelinHceInfo info) {
		LogUtil.printError(TAG, "updateCard..............");
		// Copied at call time, so the callbacks reply with the request that started this update
		// even if str changes before the SDK answers.
		final String request = str;
		api.updateCardData(mActivity, info, new HceSdkCallback(mActivity) {
			@Override
			public void onCode(String code, String msg) {
				super.onCode(code, msg);
				LogUtil.printError(TAG, "code: " + code + " ; error: " + msg);
				// On an error code the page receives both the code and the message; on completion
				// it receives the result with an empty message.
				javaScript.sendUpdateCardResult(request, code, msg);
			}

			@Override
			public void onComplete(Object obj) {
				super.onComplete(obj);
				// The completion object must be a String, or this cast throws ClassCastException.
				String result = (String) obj;
				javaScript.sendUpdateCardResult(request, result, "");
			}
		});
	}

	public void openNfcSetting(final String[] getresult) {
		LogUtil.printError(TAG, "openNfcSetting..............");
		if (!JsBridge.checkSigncode(getresult[0])) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}
		Intent intent;

		// Above API level 10 the NFC settings action is used; older levels open the Settings app's
		// wireless screen by component name.
		if (Build.VERSION.SDK_INT > 10) {
			intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
		} else {
			intent = new Intent();
			ComponentName cm = new ComponentName("com.android.settings",
					"com.android.settings.WirelessSettings");
			intent.setComponent(cm);
			intent.setAction(Intent.ACTION_VIEW);
		}
		mActivity.startActivity(intent);
	}

	/**
	 * web退出
	 */
	public void webQuit(final String[] getresult) {
		// Ignores its argument and makes no sign check; quitListener must already be set through
		// setQuitListener.
		quitListener.quitAll();
	}

	public void requestPayBack(final String[] getresult) {
		LogUtil.printError(TAG, "requestPayBack..............");
		str = getresult[0];
		// Gives WechatPayInfo the activity it needs to read preferences before it can report a pay
		// result.
		wechatPayInfo.act = mActivity;
		javaScript.requestPay(str);
	}

	public void wechatePayBack(int code) {
		LogUtil.printError(TAG, "wechatePayBack.............code: " + code);
		// Answers the request saved by the last requestPayBack; when called from WechatPayInfo,
		// code is 101 or 102.
		javaScript.sendPayResult(str, code);
	}

	public void turnToConsumeActivity(final String[] getresult) {
		LogUtil.printError(TAG, "turnToConsumeActivity..............");
		if (!JsBridge.checkSigncode(getresult[0])) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}
		Intent intent = new Intent(mActivity, HceMainActivity.class);
		mActivity.startActivity(intent);
		// Finishing here removes the WebView activity from the back stack once HceMainActivity
		// opens.
		mActivity.finish();
	}

	public void isDefaultApp(boolean isDefaultDevice) {
		LogUtil.printError(TAG, "isDefaultApp..............");
		// If no checkIsDefaultApp request arrived, checkDefaultStr is still null when this reply
		// is sent.
		javaScript.sendDefaultAppResult(checkDefaultStr, isDefaultDevice);
	}

	public void sendBackMsg(final String[] getresult) {
		LogUtil.printError(TAG, "sendBackMsg..............");
		String cityCode = "";
		String cardCity = "";
		String cardNo = "";
		// Card data is looked up only when a user id is present; otherwise the three empty strings
		// are sent.
		if (!TextUtils.isEmpty(getUserInfoUtil().getUserid())) {
			CardInfo info = galnelinHceApi.vQuery(getUserInfoUtil().getUserid());
			if (info != null) {
				cardNo = info.getCardId();// 卡号
				cityCode = info.getCity();// 市区
				// cityCode and cardCity both come from getCity, so they are always equal here.
				cardCity = info.getCity();// 所在城市
			}
		}
		// No sign check; getresult[0] is echoed back together with the user info and the card
		// fields.
		javaScript.sendBackMsg(getresult[0], getUserInfoUtil(), cardNo, cityCode, cardCity);
	}

	private QuitListener quitListener;

	public void setQuitListener(QuitListener quitListener) {
		this.quitListener = quitListener;
	}

	/**
	 * Implemented by the host to close everything when the page calls webQuit.
	 */
	public interface QuitListener {
		void quitAll();
	}

	/**
	 * Implemented by the host to run the default-app check, which should then report back through
	 * isDefaultApp.
	 */
	public interface CheckDefaultAPPListener {
		void checkDefault();
	}
}
