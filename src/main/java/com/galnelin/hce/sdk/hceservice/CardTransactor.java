/*
 * Builds the card apply, update and consume requests and sends them through one CardServiceClient
 * to the configured HCE URL. Each reply goes to its own callback type, wrapped around the caller's
 * listener. initNfc checks that NFC and host card emulation are there and that the given service
 * is the default payment service. If not, it opens the system prompt to change the default.
 */
package com.galnelin.hce.sdk.hceservice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import com.galnelin.hce.sdk.model.PledgePayInfo;
import com.galnelin.sdk.cardCos.model.CloudDataKey;
import com.google.gson.JsonObject;
import com.tool.model.AttachInfo;

/**
 * Card transactions with the HCE server: apply, update (install/clean) and consume upload. The
 * update and consume replies carry the card list that is stored locally.
 */
class CardTransactor {
	private final Context context;
	private final CardServiceClient client;

	CardTransactor(Context context) {
		this.context = context;
		this.client = new CardServiceClient(context);
	}

	/**
	 * The URL is read from the config on every request, so a changed config applies to the next
	 * call.
	 */
	private String hceUrl() {
		return HceSdkApiImpl.getInstance(context).getConfig(context).getHceUrl();
	}

	void applyCard(Context context, String instid, String mchntid, String imei, String deviceId, String version,
			String idNumber, String phone, String bankCard, String issBankNm, IResponseListener listener) {
		// No info bean: the header comes from request, and every field below is added to it
		// directly.
		JsonObject json = CardServiceClient.request("vfcCardApply", null, null);
		json.addProperty("instid", instid);
		json.addProperty("mchntid", mchntid);
		json.addProperty("imei", imei);
		json.addProperty("deviceid", deviceId);
		json.addProperty("sdkversion", version);
		json.addProperty("idnumber", idNumber);
		json.addProperty("phone", phone);
		json.addProperty("bankcard", bankCard);
		json.addProperty("issbanknm", issBankNm);
		// The reply goes through PayCallback with "1" as both signType and mode.
		client.send(hceUrl(), json.toString(), new PayCallback(client, context,
				new CardServiceClient.ListenerHandler(context, listener), "1", "1"));
	}

	void updateCard(Context context, PledgePayInfo info, AttachInfo attach, String flag, IResponseListener listener) {
		JsonObject json = CardServiceClient.request("vfcCardUpdate", info, attach);
		// flag is sent as given; request puts the PledgePayInfo fields, the header and attach
		// first.
		json.addProperty("flag", flag);
		client.send(hceUrl(), json.toString(), new UpdateCallback(client, context,
				new CardServiceClient.ListenerHandler(context, listener)));
	}

	void uploadConsume(Context context, String token, String failDetail, String records, CloudDataKey key,
			IResponseListener listener) {
		// The CloudDataKey fields are the base of the body; the token, fail detail and record list
		// are added to them.
		JsonObject json = CardServiceClient.request("vfcCardConsume", key, null);
		json.addProperty("token", token);
		json.addProperty("faildetail", failDetail);
		json.addProperty("recordlist", records);
		client.send(hceUrl(), json.toString(), new ConsumeCallback(client, context,
				new CardServiceClient.ListenerHandler(context, listener)));
	}

	/**
	 * Returns 13000 without an NFC adapter, 13001 when NFC is off, 13002 without HCE, 0 when
	 * serviceName is the default payment service; otherwise asks the user to make it the default
	 * (result to the activity under requestCode) and returns 13004.
	 */
	int initNfc(Activity activity, int requestCode, String serviceName) {
		NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
		if (adapter == null) {
			return 13000;
		}
		if (!adapter.isEnabled()) {
			return 13001;
		}
		// This runs only after the enabled check, so a disabled adapter returns 13001 even on a
		// device without HCE.
		if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION)) {
			return 13002;
		}
		// serviceName must be a full class name of a service in this application's package.
		ComponentName service = new ComponentName(activity.getApplicationContext(), serviceName);
		CardEmulation emulation = CardEmulation.getInstance(adapter);
		if (emulation.isDefaultServiceForCategory(service, CardEmulation.CATEGORY_PAYMENT)) {
			return 0;
		}
		Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
		intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
		intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, service);
		// The user's choice comes back later in the activity's onActivityResult; 13004 only says
		// the prompt was shown.
		activity.startActivityForResult(intent, requestCode);
		return 13004;
	}
}
