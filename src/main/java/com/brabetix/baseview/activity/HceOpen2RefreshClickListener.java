/*
 * Refresh tap on HceOpenActivity2 that plays the activity's GIF once and then starts its
 * asynchronous playback, both through static helpers on the activity.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceOpen2RefreshClickListener implements View.OnClickListener {
    private HceOpenActivity2 activity;

    HceOpen2RefreshClickListener(HceOpenActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HceOpenActivity2.playGifOnce(activity, activity.gifDrawable);
        HceOpenActivity2.playGifAsync(activity, activity.gifDrawable);
    }
}
