/*
 * Click handler that sends a tap on the HceOpenActivity back view to the activity's back-press
 * handling.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceOpenBackClickListener implements View.OnClickListener {
    private HceOpenActivity activity;

    HceOpenBackClickListener(HceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
