/*
 * Retry button for the init screen that shows the loading view, re-runs the openid routing and
 * then restarts the init service, in that order.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class HceInitRefreshClickListener implements View.OnClickListener {
    private HceInitActivity activity;

    HceInitRefreshClickListener(HceInitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading();
        activity.routeByOpenid();
        activity.startInitService();
    }
}
