/*
 * Dialog button that opens recharge and then dismisses the card dialog, in that order.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class MainActivityRefreshDismissClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivityRefreshDismissClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HceMainActivity.openRecharge(activity);
        activity.cardDialog.dismiss();
    }
}
