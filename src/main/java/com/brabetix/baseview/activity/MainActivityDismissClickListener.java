/*
 * Click handler that only dismisses the activity's card dialog, unlike
 * MainActivityRefreshDismissClickListener, which opens recharge first.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class MainActivityDismissClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivityDismissClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.cardDialog.dismiss();
    }
}
