package com.brabetix.baseview.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short Toast on the main thread, reusing the last Toast when it is
 * no longer showing
 */

final class ShortToastTask implements Runnable {
	/**
	 * Application context
	 */
	private Context context;

	/**
	 * Toast message
	 */
	private String message;

	/**
	 * Inject the basic parameter for Toast
	 * 
	 * @param context
	 *            Context of the application
	 * @param message
	 *            Message of the Toast
	 */
	ShortToastTask(final Context context, final String message) {
		this.context = context;
		this.message = message;
	}
	
	/**
	 * Display the Toast with short duration
	 */
	@Override
	public final void run() {
		// The first toast is created with this task's duration and reused afterwards. setText
		// leaves the duration unchanged, so later messages keep that first duration.
		if (UiUtils.lastToast == null) {
			UiUtils.lastToast = Toast.makeText(context, message,
					Toast.LENGTH_SHORT);
			UiUtils.lastToast.show();
		} else {
			// While the last toast is still showing, the new message is dropped, not queued.
			if (!UiUtils.lastToast.getView().isShown()) {
				UiUtils.lastToast.setText(message);
				UiUtils.lastToast.show();
			}
		}
	}
}
