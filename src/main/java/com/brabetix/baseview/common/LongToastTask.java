package com.brabetix.baseview.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a long Toast on the main thread, reusing the last Toast when it is
 * no longer showing
 */
final class LongToastTask implements Runnable {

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
	LongToastTask(final Context context, final String message) {
		this.context = context;
		this.message = message;
	}

	/**
	 * Display the Toast with long duration
	 */
	@Override
	public final void run() {
		// The first toast is created with the long duration and reused afterwards. setText leaves
		// the duration unchanged, so later messages keep whatever duration that toast had.
		if (UiUtils.lastToast == null) {
			UiUtils.lastToast = Toast.makeText(context, message,
					Toast.LENGTH_LONG);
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
