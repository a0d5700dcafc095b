/*
 * Click handler bound to one value, fixed at construction, which it passes to
 * HceMainActivity.openWebOther when the item is tapped.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class MainActivityItemClickListener implements View.OnClickListener {
    private HceMainActivity activity;
    private String value;

    MainActivityItemClickListener(HceMainActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        HceMainActivity.openWebOther(activity, value);
    }
}
