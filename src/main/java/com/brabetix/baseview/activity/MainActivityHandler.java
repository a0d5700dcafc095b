/*
 * Handler that acts only on message 0, by checking the NFC state and then auto-updating the card,
 * in that order; it ignores all other messages.
 */
package com.brabetix.baseview.activity;

import android.os.Handler;
import android.os.Message;

final class MainActivityHandler extends Handler {
    private HceMainActivity activity;

    MainActivityHandler(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            HceMainActivity.checkNfcState(activity);
            HceMainActivity.autoUpdateCard(activity);
        }
    }
}
