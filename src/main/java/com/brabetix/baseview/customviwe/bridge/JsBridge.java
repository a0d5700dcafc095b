package com.brabetix.baseview.customviwe.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tool.model.UrlInfo;
import com.tool.retain.SPrefUtil;
import com.tool.security.SignUtil;
import com.brabetix.baseview.common.LogUtil;
import com.brabetix.baseview.common.SdkConstants;
import com.brabetix.baseview.module.UserInfoUtil;
import com.galnelin.hce.sdk.galnelin.CardInfo;
import com.galnelin.hce.sdk.galnelin.HceSdkApi;
import com.galnelin.hce.sdk.galnelin.HceSdkCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Native side of the H5 page's calls: answers each one by calling the page function
 * "&lt;call&gt;Result" with a JSON object (webView.loadUrl("javascript:...")), on the UI thread.
 * A page request is JSON {data, signcode[, type]}; signcode is the server's signature of data.
 */
public class JsBridge {
	private static String TAG = "JsBridge";

	/**
	 * Application context for the static signature check; set by the first bridge.
	 */
	private static Context appContext;

	private Activity activity;

	private WebView webView;

	public JsBridge(Activity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
		appContext = activity.getApplicationContext();
	}

	/**
	 * True when the request's signcode is a valid signature of its data (SignUtil, HCE key).
	 */
	public static boolean checkSigncode(String json) {
		try {
			JsonObject request = JsonParser.parseString(json).getAsJsonObject();
			String data = getString(request, "data");
			String signcode = getString(request, "signcode");
			return SignUtil.verifySign(appContext, data, signcode, "1");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * "000000" when the device has NFC and HCE, "13000" without NFC, "13002" without HCE.
	 */
	public void checkNfcFeature(String json, Activity activity) {
		PackageManager pm = activity.getPackageManager();
		String code = "000000";
		if (!pm.hasSystemFeature(PackageManager.FEATURE_NFC)) {
			code = "13000";
		} else if (!pm.hasSystemFeature("android.hardware.nfc.hce")) {
			code = "13002";
		}
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		callJs("hasFeatureNfcResult", result);
	}

	/**
	 * The local card of the user: number, balance (cents), state, city and validity; code "001"
	 * when there is none.
	 */
	public void queryCardInfo(String json, String userId, HceSdkApi hceSdkApi) {
		JsonObject result = new JsonObject();
		CardInfo info = TextUtils.isEmpty(userId) ? null : hceSdkApi.vQuery(userId);
		if (info == null) {
			result.addProperty("code", "001");
		} else {
			result.addProperty("code", "000000");
			result.addProperty("cardNo", info.getCardId());
			result.addProperty("balance", info.getBalance());
			result.addProperty("state", info.getState());
			result.addProperty("city", info.getCity());
			result.addProperty("cardAvailDate", info.getCardAvailDate());
			result.addProperty("cardStartDate", info.getCardStartDate());
		}
		callJs("getCardInfoResult", result);
	}

	public void sendCleanCardResult(String json, String code) {
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		callJs("cleanCardResult", result);
	}

	/**
	 * Posts the request's data through the SDK (signed envelope) to the HCE server (type "1") or
	 * the account server (any other type); the reply's txninfo, or the error code, goes back.
	 */
	public void httpPost(String[] para, HceSdkApi hceSdkApi, Activity activity) {
		String json = para[0];
		if (!checkSigncode(json)) {
			LogUtil.printError(TAG, "checkSigncode fail.......");
			return;
		}
		JsonObject request = JsonParser.parseString(json).getAsJsonObject();
		String type = "1".equals(getString(request, "type")) ? "1" : "2";
		UrlInfo urlInfo = hceSdkApi.getConfig(activity);
		String url = "1".equals(type) ? urlInfo.getHceUrl() : urlInfo.getPhpURL();
		hceSdkApi.post(getString(request, "data"), url, type, "2", 0, new HceSdkCallback<String>(activity) {
			@Override
			public void onCode(String code, String msg) {
				super.onCode(code, msg);
				sendHttpResult(code, msg, null);
			}

			@Override
			public void onComplete(String txninfo) {
				super.onComplete(txninfo);
				sendHttpResult("000000", "", txninfo);
			}
		});
	}

	private void sendHttpResult(String code, String msg, String data) {
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		result.addProperty("msg", msg);
		if (data != null) {
			result.addProperty("data", data);
		}
		callJs("httpPostResult", result);
	}

	public void sendUpdateCardResult(String json, String code, String msg) {
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		result.addProperty("msg", msg);
		callJs("issureCardResult", result);
	}

	/**
	 * WeChat app pay with the prepay fields of the request's data (appid, partnerid, prepayid,
	 * noncestr, timestamp, package, sign). WeiXinPay_initiator "vfc" marks the payment as the
	 * module's, so the pay result goes back through WechatPayInfo. A request WeChat does not take
	 * answers 102 at once.
	 */
	public void requestPay(String json) {
		try {
			JsonObject request = JsonParser.parseString(json).getAsJsonObject();
			JsonObject data = JsonParser.parseString(getString(request, "data")).getAsJsonObject();
			String appId = getString(data, "appid");
			PayReq payReq = new PayReq();
			payReq.appId = appId;
			payReq.partnerId = getString(data, "partnerid");
			payReq.prepayId = getString(data, "prepayid");
			payReq.nonceStr = getString(data, "noncestr");
			payReq.timeStamp = getString(data, "timestamp");
			payReq.packageValue = getString(data, "package");
			payReq.sign = getString(data, "sign");
			SPrefUtil.getInstance(activity).setValue(SdkConstants.weixinPayInitiatorKey, SdkConstants.vfcTag);
			IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, appId);
			if (!wxApi.sendReq(payReq)) {
				SPrefUtil.getInstance(activity).setValue(SdkConstants.weixinPayInitiatorKey, "");
				sendPayResult(json, 102);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendPayResult(json, 102);
		}
	}

	/**
	 * 101 paid, 102 not paid.
	 */
	public void sendPayResult(String json, int code) {
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		callJs("requestPayBackResult", result);
	}

	public void sendDefaultAppResult(String json, boolean isDefault) {
		JsonObject result = new JsonObject();
		result.addProperty("isDefault", isDefault);
		callJs("checkIsDefaultAppResult", result);
	}

	/**
	 * The page's user, institution and device values with the local card's number and city.
	 */
	public void sendBackMsg(String json, UserInfoUtil userInfo, String cardNo, String cityCode, String cardCity) {
		userInfo.setCardNo(cardNo);
		userInfo.setCityCode(cityCode);
		userInfo.setCardCity(cardCity);
		userInfo.setIMEI(UserInfoUtil.getIMEI(activity));
		userInfo.setMobileType(UserInfoUtil.getMobileType());
		userInfo.setOSVersion(UserInfoUtil.getOSVersion());
		callJs("sendBackMsgResult", new Gson().toJsonTree(userInfo).getAsJsonObject());
	}

	private void callJs(String function, JsonObject result) {
		final String script = "javascript:" + function + "(" + result.toString() + ")";
		LogUtil.printError(TAG, script);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(script);
			}
		});
	}

	private static String getString(JsonObject json, String key) {
		return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
	}
}
