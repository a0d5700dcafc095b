/*
 * Signs and sends requests to the SDK server and hands each reply body to a callback on the main
 * thread. registerAid and queryCard build their request with request; post takes a ready string.
 * All three go through send, which signs the string with sign and posts it through one shared
 * OkHttp client. deliver then moves the reply to the main looper. ListenerHandler turns a
 * callback's final result into IResponseListener calls.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galnelin.hce.sdk.model.AidListInfo;
import com.galnelin.hce.sdk.model.PledgePayInfo;
import com.tool.common.IdGenerator;
import com.tool.common.ResultHandler;
import com.tool.model.AttachInfo;
import com.tool.model.DataInfo;
import com.tool.retain.ConfigUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.RSAPrivateKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SDK server client. Each request is the envelope {txninfo, signcode}: txninfo is the request
 * JSON, signcode its SHA1withRSA signature with the configured private key (Base64). The reply
 * envelope is checked by the Aid/Pay/Query/Update/Consume callbacks.
 */
class CardServiceClient {
	String signFailMessage = "验签失败";
	String noDataMessage = "无返回数据";
	String errorMessage = "数据异常";
	/**
	 * A single static client for every instance, so all requests share one connection pool and
	 * dispatcher.
	 */
	private static final OkHttpClient httpClient = new OkHttpClient();
	private final Context context;
	/**
	 * OkHttp calls back on its own threads; posting through this main-looper handler lets
	 * callbacks touch the UI.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	CardServiceClient(Context context) {
		this.context = context;
	}

	/**
	 * The AidListInfo fields form the body, with "description" added on top. AidCallback checks
	 * the reply before the listener sees it.
	 */
	void registerAid(String description, AidListInfo listInfo, IResponseListener listener) {
		JsonObject json = request("registerAid", listInfo, null);
		json.addProperty("description", description);
		send(HceSdkApiImpl.getInstance(context).getConfig(context).getHceUrl(), json.toString(),
				new AidCallback(this, context, new ListenerHandler(context, listener)));
	}

	/**
	 * data is signed and sent as it is; signType and mode are passed only to PayCallback.
	 */
	void post(String data, String url, String signType, String mode, int type, IResponseListener listener) {
		send(url, data, new PayCallback(this, context, new ListenerHandler(context, listener), signType, mode));
	}

	void queryCard(PledgePayInfo info, AttachInfo attach, IResponseListener listener) {
		send(HceSdkApiImpl.getInstance(context).getConfig(context).getHceUrl(), request("vcardQuery", info, attach).toString(),
				new QueryCallback(this, context, new ListenerHandler(context, listener)));
	}

	/** The request object as JSON with the transaction code, date, time, serial number and attach. */
	static JsonObject request(String txncode, Object info, AttachInfo attach) {
		Gson gson = new Gson();
		// A null info gives a header-only object. A non-null info must serialise to a JSON object,
		// or getAsJsonObject throws.
		JsonObject json = info == null ? new JsonObject() : gson.toJsonTree(info).getAsJsonObject();
		// One formatted instant feeds both fields, so date and time always match: characters 0 to
		// 8 are yyyyMMdd and 8 to 14 are HHmmss.
		String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
		json.addProperty("txncode", txncode);
		json.addProperty("txndate", time.substring(0, 8));
		json.addProperty("txntime", time.substring(8, 14));
		json.addProperty("syssesq", IdGenerator.generateRandomId(20, 0));
		json.addProperty("version", "1.0");
		// attach is embedded as a JSON string inside the object, not as a nested object; with no
		// attach it is "".
		json.addProperty("attach", attach == null ? "" : gson.toJson(attach));
		return json;
	}

	/** Posts the signed envelope; the reply body (null when the request fails) goes to handler on the main thread. */
	void send(String url, String txninfo, final ResultHandler<String> handler) {
		// Signing or request-building errors land in the catch. There the handler runs at once on
		// the caller's thread, not through deliver.
		try {
			DataInfo envelope = new DataInfo();
			envelope.setTxninfo(txninfo);
			// The signature covers this exact txninfo string, so it must not be re-serialised
			// after signing or the server's check would fail.
			envelope.setSigncode(sign(txninfo));
			RequestBody body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
					new Gson().toJson(envelope));
			httpClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
					deliver(handler, null);
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// A non-2xx status gives null, the same as a network failure. The body is read
					// here on the OkHttp thread, before the post to the main thread.
					deliver(handler, response.isSuccessful() ? response.body().string() : null);
					response.close();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			handler.onResult(null);
		}
	}

	private void deliver(final ResultHandler<String> handler, final String body) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				handler.onResult(body);
			}
		});
	}

	/**
	 * The private key is rebuilt on each call from the hex modulus and exponent in ConfigUtil
	 * (radix 16).
	 */
	private static String sign(String data) throws Exception {
		RSAPrivateKeySpec spec = new RSAPrivateKeySpec(new BigInteger(ConfigUtil.privateModulus, 16),
				new BigInteger(ConfigUtil.privateExponent, 16));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
		signature.update(data.getBytes("UTF-8"));
		// NO_WRAP keeps line breaks out of the signature, which travels inside the JSON envelope.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}

	/**
	 * Passes a callback's result to the listener: strings as they are, a reply bean's card list as
	 * JSON ("" when it has none).
	 */
	static class ListenerHandler extends ResultHandler<Object> {
		final IResponseListener listener;

		ListenerHandler(Context context, IResponseListener listener) {
			super(context);
			this.listener = listener;
		}

		@Override
		public void onResult(Object result) {
			if (result instanceof PledgePayInfo) {
				List<?> cards = ((PledgePayInfo) result).getCardList();
				// A reply bean yields its card list as JSON; a null or empty list gives "". Even
				// so, onSuccess is always called.
				listener.onSuccess(cards == null || cards.isEmpty() ? "" : new Gson().toJson(cards));
			} else {
				// Any result other than a PledgePayInfo must be a String or null, or this cast
				// throws.
				listener.onSuccess((String) result);
			}
		}

		@Override
		public void onStatus(String code, String msg) {
			listener.onFailed(code, msg);
		}
	}
}
