/*
 * Shows the main activity's loading view again when run; it is the counterpart of the task that
 * hides it.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceMainVisibleShower implements Runnable {

    private HceMainActivity hceMainActivity;

    HceMainVisibleShower(HceMainActivity hceMainActivity) {
        this.hceMainActivity = hceMainActivity;
    }

    @Override
    public void run() {
        this.hceMainActivity.loadingView.setVisibility(View.VISIBLE);
    }
}
