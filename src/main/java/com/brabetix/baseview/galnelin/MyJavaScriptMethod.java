/*
 * Exposes page calls to the WebView's script. Each method copies the page's JSON into a
 * one-element array and posts the forwarding to a main-looper handler. It returns at once, so the
 * page gets no value back from the call itself. Calls posted this way run one at a time, in the
 * order the page made them.
 */
package com.brabetix.baseview.galnelin;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The "jsInterface" object of WebActivity: each page call is handed to JavaSctiptMethods as
 * String[]{json} on the main thread (page calls arrive on the WebView's JS thread).
 */
public class MyJavaScriptMethod {

	/**
	 * Receives every forwarded call, always on the main thread.
	 */
	private JavaSctiptMethods jsMethods;

	/**
	 * Binds to the main looper, so the forwarded code may touch views even though page calls
	 * arrive on another thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public MyJavaScriptMethod(JavaSctiptMethods jsMethods) {
		this.jsMethods = jsMethods;
	}

	/**
	 * Only methods with this annotation are reachable from the page's script.
	 */
	@JavascriptInterface
	public void checkIsDefaultApp(final String json) {
		// Queues the work and returns, so the page's script does not wait for the native handling.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Wraps the JSON as String[]{json}, the argument form every JavaSctiptMethods call
				// takes.
				jsMethods.checkIsDefaultApp(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void hasFeatureNfc(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.hasFeatureNfc(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void getCardInfo(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.getCardInfo(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void cleanCard(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.cleanCard(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void finishWebActivity(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.finishWebActivity(new String[] { json });
			}
		});
	}

	/**
	 * Forwards the page's server request unchanged.
	 */
	@JavascriptInterface
	public void httpPost(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.httpPost(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void issureCard(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.issureCard(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void openNfcSetting(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.openNfcSetting(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void webQuit(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.webQuit(new String[] { json });
			}
		});
	}

	/**
	 * Forwards the page's payment request the same way as every other call.
	 */
	@JavascriptInterface
	public void requestPayBack(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.requestPayBack(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void turnToConsumeActivity(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.turnToConsumeActivity(new String[] { json });
			}
		});
	}

	@JavascriptInterface
	public void sendBackMsg(final String json) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				jsMethods.sendBackMsg(new String[] { json });
			}
		});
	}
}
