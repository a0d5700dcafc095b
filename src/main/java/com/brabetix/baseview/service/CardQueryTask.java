/*
 * Queries the card for the stored user id through the service's SDK handle and posts the result to
 * the service handler under the given what code. The CardInfo may be null, or the user id empty
 * when none is stored.
 */
package com.brabetix.baseview.service;

import android.os.Message;

import com.brabetix.baseview.common.SdkConstants;
import com.galnelin.hce.sdk.galnelin.CardInfo;

final class CardQueryTask implements Runnable {
	private TimedSendDataService service;
	private int what;

	CardQueryTask(TimedSendDataService service, int what) {
		this.service = service;
		this.what = what;
	}

	@Override
	public final void run() {
		CardInfo info = service.hceSdkApi.vQuery(service.sp.getValue(SdkConstants.userIdKey, ""));
		Message msg = new Message();
		msg.what = what;
		msg.obj = info;
		service.handler.sendMessage(msg);
	}
}
