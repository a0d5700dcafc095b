/*
 * Click handler that sends a tap on the card list screen's back view to the activity's own
 * back-press handling.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class CardListBackClickListener implements View.OnClickListener {
    private CardListActivity activity;

    CardListBackClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
