/*
 * Declares the SDK's whole surface in one interface: card setup and queries, NFC and HCE service
 * hooks, configuration, log upload and a websocket link. Callers obtain it from HceSdkFactory.
 * Longer operations report through HceSdkCallback, while processCommand returns its response bytes
 * directly and reports tap events through HceCallback.
 */
package com.galnelin.hce.sdk.galnelin;

import android.app.Activity;
import android.content.Context;
import android.nfc.cardemulation.HostApduService;

import com.galnelin.hce.sdk.model.AidListInfo;
import com.galnelin.sdk.cardCos.model.CloudDataKey;
import com.tool.model.UrlInfo;

/**
 * HCE SDK interface (implemented by hceservice.HceSdkApiImpl).
 */
public interface HceSdkApi {

	void dynamicRegisterAid(String description, AidListInfo listInfo, String category);

	String getByCardState(Context context);

	String getBusState(Context context);

	String getMetroState(Context context);

	String getDeviceId(Context context);

	int getNFCState(Context context, String serviceName);

	/**
	 * Returns a String result directly instead of reporting through a callback.
	 */
	String initHceApi(Context context, GalnelinHceInfo hceInfo);

	int initNFC(Activity activity, int state, String serviceName);

	void initProcessCommand(Context context);

	void onDeactivated(Context context, int reason);

	void post(String url, String action, String data, String extra, int type, HceSdkCallback callback);

	/**
	 * Takes the raw command bytes and returns response bytes, the same shape as
	 * HostApduService.processCommandApdu.
	 */
	byte[] processCommand(HostApduService hostService, byte[] command, HceCallback hceCallback);

	void queryVfcCard(Context context, GalnelinHceInfo hceInfo, HceSdkCallback callback);

	String getVersion();

	/**
	 * setConfig takes a ConfigInfo, but getConfig returns a UrlInfo. ApduLogUploader reads its
	 * upload URL from that UrlInfo.
	 */
	String setConfig(ConfigInfo configInfo);

	UrlInfo getConfig(Context context);

	void sendApduLog(Context context);

	void sendConsumeData(Context context, String failDetail, HceSdkCallback callback);

	String getRecord(Context context, String cardId, CloudDataKey cloudDataKey);

	/**
	 * Synchronous lookup by card id, returning a CardInfo directly rather than through a callback.
	 */
	CardInfo vQuery(String cardId);

	void cleanCard(Context context, GalnelinHceInfo hceInfo, HceSdkCallback callback);

	void updateCardData(Context context, GalnelinHceInfo hceInfo, HceSdkCallback callback);

	void galnelinUpdateCard(Context context, GalnelinHceInfo hceInfo, HceSdkCallback callback);

	void webSocketClosing(Context context);

	void webSocketConnect(Context context, String url);

	/**
	 * Takes host and path as separate strings and, unlike the other websocket calls, no Context.
	 */
	void webSocketHeartbeat(String host, String path);
}
