/*
 * Hands callers the HceSdkApi interface while construction stays inside HceSdkApiImpl.getInstance.
 */
package com.galnelin.hce.sdk.galnelin;

import android.content.Context;

import com.galnelin.hce.sdk.hceservice.HceSdkApiImpl;

/**
 * Gives the SDK singleton.
 */
public class HceSdkFactory {

	public static HceSdkApi getInstance(Context context) {
		return HceSdkApiImpl.getInstance(context);
	}
}
