package com.brabetix.baseview.service;

import android.os.Handler;
import android.os.Message;

/**
 * Runs HceService.refreshCardData with the result message as its type (1 = tap succeeded).
 */
final class ResultHandler extends Handler {
    private HceService service;

    ResultHandler(HceService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        HceService.refreshCardData(service, msg.what);
    }
}
