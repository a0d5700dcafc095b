package com.galnelin.hce.sdk.galnelin;

import android.content.Context;

/**
 * SDK result callback; subclasses override what they need. A failure goes on to onCode.
 */
public abstract class HceSdkCallback<T> {
	protected Context context;

	public HceSdkCallback() {
	}

	public HceSdkCallback(Context context) {
		this.context = context;
	}

	public void onCode(String code, String msg) {
		ConfigLogUtil.d("HceSdkCallback", "onCode " + code + " " + msg);
	}

	public void onComplete(T result) {
		ConfigLogUtil.d("HceSdkCallback", "onComplete " + result);
	}

	public void onError(String code, String msg) {
		ConfigLogUtil.e("HceSdkCallback", "onError " + code + " " + msg);
		onCode(code, msg);
	}
}
