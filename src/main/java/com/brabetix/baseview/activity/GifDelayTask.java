/*
 * Sleeps four seconds on the calling thread, then posts message 3 with the gif to the activity's
 * handler, so the follow-up runs on the handler's thread.
 */
package com.brabetix.baseview.activity;

import com.bumptech.glide.load.resource.gif.GifDrawable;

final class GifDelayTask implements Runnable{

	private HceOpenActivity2 activity;
	private GifDrawable drawable;

	
	GifDelayTask(HceOpenActivity2 activity, GifDrawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(4000);
		} catch (Throwable e) {
			e.printStackTrace();
		}
        // This is reached even if the sleep is interrupted, because the exception is only printed.
        activity.handler.obtainMessage(3, drawable).sendToTarget();
	}

}
