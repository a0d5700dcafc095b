/*
 * Turns the card list callback's messages into UI updates on the handler's thread. Message 1 shows
 * the loaded card list, message 2 shows the load error, and any other value is ignored.
 */
package com.brabetix.baseview.activity;

import android.os.Handler;
import android.os.Message;

final class CardListHandler extends Handler {

    private CardListActivity cardListActivity;

    CardListHandler(CardListActivity cardListActivity){
        this.cardListActivity = cardListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 展示
                this.cardListActivity.showCardList();
                break;
            case 2:
                this.cardListActivity.showLoadError();
                break;
            default:

                break;
        }

    }
}
