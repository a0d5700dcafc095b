/*
 * Runnable that hides the init screen's update layout and shows its error layout in its place.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceInitVisibilityRunnable implements Runnable {
    private HceInitActivity activity;

    HceInitVisibilityRunnable(HceInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
