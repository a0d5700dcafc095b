/*
 * Opens the ride page when clicked. The ride URL from the main activity's card icon info goes
 * through buildWebIntent with marker "2", and the resulting intent is started.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class RideCardClickListener implements View.OnClickListener {

    private HceMainActivity hceMainActivity;

    RideCardClickListener(HceMainActivity hceMainActivity) {
        this.hceMainActivity = hceMainActivity;
    }

    @Override
    public void onClick(View v) {
        String url = this.hceMainActivity.cardIconInfo.getRide_url();
        hceMainActivity.startActivity(this.hceMainActivity.buildWebIntent(url, "2"));
    }
}
