/*
 * Handles the SDK result of a consume operation and sets consumeEnd to true in preferences on
 * either outcome. An error code other than 001 or 999999 stops the service, while those two codes
 * leave it running. A completion result of 000000 posts message 2, which leads to
 * onConsumeSuccess.
 */
package com.brabetix.baseview.service;

import android.content.Context;

import com.galnelin.hce.sdk.galnelin.HceSdkCallback;

final class ConsumeCallback extends HceSdkCallback {
	private TimedSendDataService service;

	ConsumeCallback(TimedSendDataService service, Context context) {
		super(context);
		this.service = service;
	}

	@Override
	public final void onCode(String code, String str) {
		super.onCode(code, str);
		service.sp.setValue("consumeEnd", "true");
		if (!("001".equals(code) || "999999".equals(code))) {
			service.stopSelf();
		}
	}

	@Override
	public final void onComplete(Object obj) {
		super.onComplete(obj);
		String str = (String) obj;
		service.sp.setValue("consumeEnd", "true");
		if ("000000".equals(str)) {
			service.handler.sendEmptyMessage(2);
		}
	}
}
