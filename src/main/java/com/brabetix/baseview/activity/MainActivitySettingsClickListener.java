/*
 * Opens the device's general Settings screen through Settings.ACTION_SETTINGS when the view is
 * tapped.
 */
package com.brabetix.baseview.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class MainActivitySettingsClickListener implements View.OnClickListener {
    private HceMainActivity activity;

    MainActivitySettingsClickListener(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
