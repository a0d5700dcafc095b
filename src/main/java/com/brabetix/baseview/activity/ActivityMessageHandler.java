/*
 * Dispatches main-thread messages for the card-opening screen by their what code. Code 1 starts
 * the card shrink and background collapse animations. Code 2 hands the GifDrawable in obj to both
 * gif-playing helpers. Code 3 shows the play layout and passes the gif on to the top-tip display.
 */
package com.brabetix.baseview.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;

final class ActivityMessageHandler extends Handler {

	private HceOpenActivity2 activity;
	
	ActivityMessageHandler(HceOpenActivity2 activity) {
		this.activity = activity;
	}


	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.cardImage.startAnimation(activity.shrinkAnimSet);
				activity.cardImageBg.startAnimation(activity.collapseAnimSet);
				break;
			case 2:
				GifDrawable drawable2 = (GifDrawable) msg.obj;
				HceOpenActivity2.playGifOnce(activity, drawable2);
				HceOpenActivity2.playGifAsync(activity, drawable2);
				break;
			case 3:
				activity.playLayout.setVisibility(View.VISIBLE);
				// The drawable is stored on the activity before showTopTipData runs, so the field
				// matches the gif that message 3 carries.
				activity.gifDrawable = (GifDrawable) msg.obj;
				activity.showTopTipData(activity.gifDrawable);
				break;
			default:
				break;
		}
	}
}
