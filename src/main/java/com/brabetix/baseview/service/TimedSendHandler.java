/*
 * Dispatches service messages. Message 0 starts a card query whose result comes back as message 1,
 * message 1 hands the CardInfo to onCardQueried, message 2 calls onConsumeSuccess, and any other
 * code is ignored.
 */
package com.brabetix.baseview.service;

import android.os.Handler;
import android.os.Message;

import com.galnelin.hce.sdk.galnelin.CardInfo;

final class TimedSendHandler extends Handler {
	private TimedSendDataService service;

	TimedSendHandler(TimedSendDataService service) {
		// The no-argument Handler constructor binds to the creating thread's Looper, so this must
		// be built on a thread that has one.
		super();
		this.service = service;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			service.startCardQuery(1);
			break;
		}
		case 1: {// 卡片查询回调
			CardInfo info = (CardInfo) msg.obj;
			service.onCardQueried(info);
			break;
		}
		case 2: {// 消费成功
			service.onConsumeSuccess();
			break;
		}
		}
	}
}
