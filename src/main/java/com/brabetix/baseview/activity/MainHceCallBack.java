/*
 * Wraps the Galnelin HCE callback so that, after the parent handles a coded reply or a completed
 * result, the activity's preferences are cleared through UiUtils.
 */
package com.brabetix.baseview.activity;

import android.content.Context;

import com.brabetix.baseview.common.UiUtils;
import com.brabetix.baseview.galnelin.GalnelinHceCallBack;

final class MainHceCallBack extends GalnelinHceCallBack {
	
	private HceMainActivity activity;

	MainHceCallBack(HceMainActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onCode(String code, String msg) {
		super.onCode(code, msg);
		UiUtils.clearPrefs(activity.prefUtil);
	}

	@Override
	public final void onComplete(Object result) {
		// A non-String result throws ClassCastException here, before the parent runs and before
		// the preferences are cleared.
		super.onComplete((String) result);
		UiUtils.clearPrefs(activity.prefUtil);
	}
}
