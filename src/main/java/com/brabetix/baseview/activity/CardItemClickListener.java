/*
 * Opens a card's web page when a row of the card list is tapped. The tapped position picks the
 * card from the activity's card list, and that card plus the API URL build the extras for a
 * WebActivity.
 */
package com.brabetix.baseview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brabetix.baseview.common.ApiUrls;

final class CardItemClickListener implements AdapterView.OnItemClickListener {

    private CardListActivity cardListActivity;

    CardItemClickListener(CardListActivity cardListActivity){
        this.cardListActivity = cardListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this.cardListActivity, WebActivity.class);

        String apiUrl = ApiUrls.getApiUrl();
        // The position indexes the activity's card list directly, so that list must stay in step
        // with the adapter's rows.
        Bundle bundle = this.cardListActivity.createH5Bundle(apiUrl,this.cardListActivity.cardList.get(position));
        intent.putExtras(bundle);
        this.cardListActivity.startActivity(intent);
    }
}
