/*
 * Each instance is built with one of the result codes below and run once. It picks the broadcast's
 * "type" extra from the code and limits the intent to the given package. For codes 1 and 2 it also
 * replaces HceService's pending PollTask on its timer. It reads and writes pollTask, timer,
 * consumeMoney and prefUtil, which it shares with HceService.
 */
package com.brabetix.baseview.service;

import android.content.Intent;

import com.brabetix.baseview.common.SdkConstants;

/**
 * Broadcasts a tap result to the card screen on the channel action (extra "type"), then, for a
 * success or a tap error, schedules HceService's PollTask to refresh the card data.
 */
final class ResultNotifyTask implements Runnable {
    static final int CONSUME_SUCCESS = 1;
    static final int CONSUME_ERROR = 2;
    static final int WHITE_USER = 3;
    static final int EXIST_DIALOG = 4;
    static final int NOT_LOGIN = 5;

    private HceService service;
    private String packageName;
    private int message;

    ResultNotifyTask(HceService service, String packageName, int message) {
        this.service = service;
        this.packageName = packageName;
        this.message = message;
    }

    @Override
    public final void run() {
        // The action is the channel stored in preferences, and it is the empty string when none is
        // stored.
        Intent intent = new Intent(service.prefUtil.getValue(SdkConstants.channelKey, ""));
        intent.setPackage(packageName);
        switch (message) {
            case CONSUME_SUCCESS:
                intent.putExtra("type", "consumeSuccess");
                intent.putExtra("consumeMoney", "" + service.consumeMoney);
                break;
            case WHITE_USER:
                intent.putExtra("type", "whiteUserFlag");
                break;
            case EXIST_DIALOG:
                intent.putExtra("type", "exsitDialog");
                break;
            case NOT_LOGIN:
                intent.putExtra("type", "notLogin");
                break;
            // CONSUME_ERROR and any unknown code both land here, but only CONSUME_ERROR schedules
            // a refresh below.
            default:
                intent.putExtra("type", "consumeError");
                break;
        }
        service.sendBroadcast(intent);
        if (message == CONSUME_SUCCESS || message == CONSUME_ERROR) {
            // The previous task is cancelled first, so several taps in quick succession give a
            // single refresh, 1000 ms after the last one.
            if (service.pollTask != null) {
                service.pollTask.cancel();
            }
            service.pollTask = service.new PollTask();
            service.timer.schedule(service.pollTask, 1000);
        }
    }
}
