/*
 * Reloads the cards when the refresh view is clicked, by calling the card list activity's
 * loadCards again.
 */
package com.brabetix.baseview.activity;

import android.view.View;

final class CardListRefreshClickListener implements View.OnClickListener {

    private CardListActivity cardListActivity;

    CardListRefreshClickListener(CardListActivity cardListActivity){
        this.cardListActivity = cardListActivity;
    }

    @Override
    public void onClick(View v) {
        this.cardListActivity.loadCards();
    }
}
