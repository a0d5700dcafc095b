package com.brabetix.baseview.service;

import android.os.Handler;
import android.os.Message;

/**
 * Vibrates once for a successful tap, on the service's main thread.
 */
final class VibrateHandler extends Handler {
    private HceService service;

    VibrateHandler(HceService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        HceService.vibrate(service);
    }
}
