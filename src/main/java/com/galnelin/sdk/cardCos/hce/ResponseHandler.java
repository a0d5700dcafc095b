package com.galnelin.sdk.cardCos.hce;

import android.os.Handler;
import android.os.Message;

import com.galnelin.sdk.cardCos.hce2.CardRecordUpdater;
import com.galnelin.sdk.cardCos.model.UpdataCardSFI;
import com.galnelin.sdk.cardCos.storage.CardSession;

/**
 * Runs the card writes of HceApduHandler after the answer is out: message 0 (a CardSession) writes
 * the purchase into the selected application, message 1 (an UpdataCardSFI) keeps a record of an
 * 80 DC command until then.
 */
class ResponseHandler extends Handler {
    private final HceApduHandler apduHandler;

    /**
     * Built first thing in the HceApduHandler constructor, so the handler's context is read only
     * when a message arrives.
     */
    ResponseHandler(HceApduHandler apduHandler) {
        this.apduHandler = apduHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            new CardRecordUpdater(apduHandler.context).updateRecord((CardSession) msg.obj, apduHandler.appKey,
                    apduHandler.appConfig, apduHandler.sfiList, apduHandler.callBack);
        } else if (msg.what == 1) {
            apduHandler.sfiList.add((UpdataCardSFI) msg.obj);
        }
    }
}
