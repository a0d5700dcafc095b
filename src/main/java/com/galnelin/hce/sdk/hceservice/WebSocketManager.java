/*
 * Keeps one WebSocket to the server for online MAC data, with a handler driving it. Incoming text
 * goes to the handler as message 1. Closing or failure of the current socket schedules message 99
 * thirty seconds later. heartbeat sends the latest MAC info, or "{}", and reschedules 99. connect
 * always closes the previous socket first.
 */
package com.galnelin.hce.sdk.hceservice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galnelin.sdk.cardCos.model.SocketMACInfo;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The SDK WebSocket for online MAC: each text message (SocketMACInfo JSON) goes to the handler as
 * message 1 under "SocketMACInfo"; a closed or failed socket sends message 99 (reconnect or
 * heartbeat). Heartbeats repeat every 30 seconds through message 99.
 */
class WebSocketManager {
	private static WebSocketManager instance;
	/**
	 * A read timeout of 0 turns the timeout off, so a quiet socket between heartbeats is not
	 * dropped.
	 */
	private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
	private WebSocket webSocket;
	private SocketMACInfo macInfo;

	static synchronized WebSocketManager getInstance(Context context) {
		if (instance == null) {
			instance = new WebSocketManager();
		}
		return instance;
	}

	void connect(String url, final Handler handler) {
		// Closing first keeps at most one socket open per manager.
		close();
		webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
			@Override
			public void onMessage(WebSocket socket, String text) {
				Message msg = handler.obtainMessage(1);
				Bundle bundle = new Bundle();
				bundle.putString("SocketMACInfo", text);
				msg.setData(bundle);
				handler.sendMessage(msg);
			}

			@Override
			public void onClosed(WebSocket socket, int code, String reason) {
				// The identity check ignores sockets that close() has replaced or set aside, so
				// closing on purpose schedules no reconnect.
				if (socket == webSocket) {
					handler.sendEmptyMessageDelayed(99, 30000);
				}
			}

			@Override
			public void onFailure(WebSocket socket, Throwable t, Response response) {
				if (socket == webSocket) {
					handler.sendEmptyMessageDelayed(99, 30000);
				}
			}
		});
	}

	void heartbeat(String path, Handler handler) {
		if (webSocket != null) {
			webSocket.send(macInfo == null ? "{}" : new Gson().toJson(macInfo));
		}
		// Removing pending 99 messages first keeps exactly one heartbeat timer queued, even when
		// heartbeat and a close both schedule one.
		handler.removeMessages(99);
		handler.sendEmptyMessageDelayed(99, 30000);
	}

	void setMacInfo(SocketMACInfo info) {
		// The info is kept for later heartbeats and also sent at once if a socket exists.
		macInfo = info;
		if (webSocket != null) {
			webSocket.send(new Gson().toJson(info));
		}
	}

	void close() {
		if (webSocket != null) {
			WebSocket socket = webSocket;
			// The field is cleared before closing, so the listener's identity check sees a foreign
			// socket and skips the reconnect.
			webSocket = null;
			socket.close(1000, null);
		}
	}
}
