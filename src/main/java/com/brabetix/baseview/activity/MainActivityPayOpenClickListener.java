/*
 * Pay-open tap that requests a consume-or-update of type "4" only while hasUpdated is false. The
 * SDK callbacks here reset that flag after each result.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class MainActivityPayOpenClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivityPayOpenClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.hasUpdated) {
            HceMainActivity.requestConsumeOrUpdate(activity, "4", null);
        }
    }
}
