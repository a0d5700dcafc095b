package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.text.TextUtils;

import com.galnelin.sdk.cardCos.model.CloudDataKey;
import com.tool.common.NetworkUtil;
import com.tool.retain.ConfigUtil;
import com.tool.retain.SPrefUtil;
import com.vfchce.tool.util.VCardUtil;
import com.vfchce.tool.util.model.VCardInfo;

/**
 * Local card store: the card record list the server issues for a user is kept in the SDK prefs
 * under "cardRecord_" + user id; the card itself is read through VCardUtil.
 */
final class CardCodeUtil {

	static String getBusState(Context context, String city) {
		return SPrefUtil.getInstance(context).getValue("busState" + city, "");
	}

	static String getMetroState(Context context, String city) {
		return SPrefUtil.getInstance(context).getValue("metroState" + city, "");
	}

	static VCardInfo getCard(Context context, String userId) {
		return VCardUtil.getVCardInfo(context, userId);
	}

	static String getRecordList(Context context, String userId, CloudDataKey key) {
		return SPrefUtil.getInstance(context).getValue("cardRecord_" + userId, "");
	}

	static void putCardRecord(String userId, String records, CloudDataKey key) {
		SPrefUtil.getInstance(SPrefUtil.context).setValue("cardRecord_" + userId, records);
	}

	/** Deletes the current user's card when token is its card's token (or either is unknown). */
	static void delcard(Context context, String token) {
		String userId = SPrefUtil.getInstance(context).getValue("user_id", "");
		VCardInfo card = getCard(context, userId);
		if (card == null || TextUtils.isEmpty(token) || TextUtils.isEmpty(card.getToken()) || token.equals(card.getToken())) {
			deleteCard(context, userId);
		}
	}

	static int deleteCard(Context context, String userId) {
		SPrefUtil.getInstance(context).deleteValue("cardRecord_" + userId);
		clearCache(context);
		return 0;
	}

	static void clearCache(Context context) {
		HceServiceUtil.processing = false;
		HceServiceUtil.cachedSfiStatus = null;
	}

	/** Writes the server configuration held in ConfigUtil back into the (wiped) prefs. */
	static void restoreConfig(SPrefUtil prefs) {
		prefs.setValue("hceUrl", ConfigUtil.HCE_URL);
		prefs.setValue("nfcUrl", ConfigUtil.nfclog_URL);
		prefs.setValue("accoutUrl", ConfigUtil.PHP_URL);
		prefs.setValue("privateExponent", ConfigUtil.privateExponent);
		prefs.setValue("privateModulus", ConfigUtil.privateModulus);
		prefs.setValue("publicModulus", ConfigUtil.publicModulus);
	}

	/** The SFI of a record command from its P2 byte. */
	static String getTypeCode(String p2) {
		return NetworkUtil.decodeString(p2);
	}

	/** A rooted device loses its card data; returns the deleteCard result. */
	static int getCleanCode(Context context, String userId) {
		return deleteCard(context, userId);
	}
}
