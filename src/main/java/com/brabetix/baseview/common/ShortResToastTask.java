package com.brabetix.baseview.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short Toast from a string resource on the main thread, reusing the
 * last Toast when it is no longer showing
 */
final class ShortResToastTask implements Runnable {

	/**
	 * Application context
	 */
	private Context context;

	/**
	 * Resource ID of the message
	 */
	private int resId;

	/**
	 * Inject the basic parameter for Toast
	 * 
	 * @param context
	 *            Context of the application
	 * @param resId
	 *            Text string resource ID
	 */
	ShortResToastTask(final Context context, final int resId) {
		this.context = context;
		this.resId = resId;
	}

	/**
	 * Display the Toast with short duration
	 */
	@Override
	public final void run() {
		// The resource ID is resolved through this task's context. The first toast fixes the
		// duration, and setText leaves it unchanged on reuse.
		if (UiUtils.lastToast == null) {
			UiUtils.lastToast = Toast.makeText(context, resId,
					Toast.LENGTH_SHORT);
			UiUtils.lastToast.show();
		}
		else {
			// While the last toast is still showing, the new message is dropped, not queued.
			if (!UiUtils.lastToast.getView().isShown()) {
				UiUtils.lastToast.setText(resId);
				UiUtils.lastToast.show();
			}
		}
	}
}
