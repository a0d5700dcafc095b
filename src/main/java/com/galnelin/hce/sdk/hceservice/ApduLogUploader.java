/*
 * Stores a JSON array of per-session APDU log entries as one string under SPrefUtil and uploads
 * the whole array in a single nfcLog request. saveLog appends an entry, and send takes a snapshot
 * and uploads it. The success handler removes only the snapshot's entries, so entries saved during
 * the upload are kept. A stored value that fails to parse is treated as an empty array.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.text.TextUtils;

import com.galnelin.hce.sdk.model.ApduInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tool.retain.SPrefUtil;
import com.vfchce.tool.util.model.VCardInfo;

import java.util.List;

/**
 * Keeps the APDU log of each tap session in prefs ("apduLog") and uploads it to the nfclog URL.
 */
class ApduLogUploader {
	private final Context context;
	private final SPrefUtil prefs;

	ApduLogUploader(Context context) {
		this.context = context;
		this.prefs = SPrefUtil.getInstance(context);
	}

	/**
	 * Sessions with no APDUs are dropped. cardno is the card's logic number when cardInfo is
	 * present, otherwise cardId. Commands are joined with no separator, so "00A4" and "00B2"
	 * become "00A400B2".
	 */
	void saveLog(VCardInfo cardInfo, String sequenceNo, String cardId, List<String> commands, List<ApduInfo> apdus) {
		if (apdus == null || apdus.isEmpty()) {
			return;
		}
		Gson gson = new Gson();
		JsonObject entry = new JsonObject();
		entry.addProperty("cardno", cardInfo == null ? cardId : cardInfo.getLogic());
		entry.addProperty("seqno", sequenceNo);
		entry.addProperty("commands", TextUtils.join("", commands));
		entry.add("apdulist", gson.toJsonTree(apdus));
		// Reads the whole stored array, appends the new entry, and writes the array back as one
		// string.
		JsonArray logs = stored();
		logs.add(entry);
		prefs.setValue("apduLog", logs.toString());
	}

	/** Uploads the stored logs with the given remark and type; they are removed once the server accepts them. */
	void send(String remark, String type) {
		// This snapshot's size later tells the success handler how many leading entries were sent.
		final JsonArray logs = stored();
		if (logs.size() == 0) {
			return;
		}
		JsonObject json = CardServiceClient.request("nfcLog", null, null);
		json.addProperty("remark", remark);
		json.addProperty("type", type);
		json.add("loglist", logs);
		String url = HceSdkApiImpl.getInstance(context).getConfig(context).getNfclogUrl();
		CardServiceClient client = new CardServiceClient(context);
		client.send(url, json.toString(), new PayCallback(client, context,
				new CardServiceClient.ListenerHandler(context, new IResponseListener() {
					@Override
					public void onSuccess(String message) {
						JsonArray current = stored();
						JsonArray rest = new JsonArray();
						// Keeps only entries added after the snapshot. For example, if 3 were sent
						// and 5 are now stored, indices 3 and 4 remain.
						for (int i = logs.size(); i < current.size(); i++) {
							rest.add(current.get(i));
						}
						if (rest.size() == 0) {
							// The key is removed when nothing remains, rather than an empty array
							// being stored.
							prefs.deleteValue("apduLog");
						} else {
							prefs.setValue("apduLog", rest.toString());
						}
					}

					@Override
					public void onFailed(String errorCode, String message) {
					}
				}), "1", "1"));
	}

	private JsonArray stored() {
		String value = prefs.getValue("apduLog", "");
		try {
			// An empty string or unparsable JSON yields a fresh empty array. The next saveLog then
			// overwrites the bad value.
			return TextUtils.isEmpty(value) ? new JsonArray() : new JsonParser().parse(value).getAsJsonArray();
		} catch (Exception e) {
			return new JsonArray();
		}
	}
}
