/*
 * Click handler that sends a tap on the HceOpenActivity2 back view to the activity's back-press
 * handling.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceOpen2BackClickListener implements View.OnClickListener {
    private HceOpenActivity2 activity;

    HceOpen2BackClickListener(HceOpenActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
