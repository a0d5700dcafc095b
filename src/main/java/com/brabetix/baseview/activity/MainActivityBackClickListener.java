/*
 * Click handler that sends a tap on HceMainActivity's back view to the activity's back-press
 * handling.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class MainActivityBackClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivityBackClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
