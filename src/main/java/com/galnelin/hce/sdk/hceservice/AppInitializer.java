package com.galnelin.hce.sdk.hceservice;

import android.content.Context;

/**
 * SDK start-up after initHceApi: loads the tap state (prefs, card store) for the HCE service.
 */
class AppInitializer {
	private final Context context;

	AppInitializer(Context context) {
		this.context = context;
	}

	void init() {
		HceServiceUtil.init(context);
	}
}
