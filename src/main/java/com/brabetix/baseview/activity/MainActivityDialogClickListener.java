/*
 * Button on HceMainActivity's tip dialog: levels 1 and 2 both leave the HCE flow through exitHce.
 * Any other level only closes the dialog, and the dialog is dismissed in every case.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class MainActivityDialogClickListener implements View.OnClickListener {
    private HceMainActivity activity;
    private int level;

    MainActivityDialogClickListener(HceMainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final void onClick(View v) {
        if (1 == level) {
            HceMainActivity.exitHce(activity);
        } else if (2 == level) {
            HceMainActivity.exitHce(activity);
        }
        activity.tipDialog.dismiss();
    }
}
