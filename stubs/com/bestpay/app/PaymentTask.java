// Stand-in for the Bestpay SDK (not served): only what the app calls. There is no Bestpay to pay
// with, so every payment comes back to the activity as cancelled (request code 1000,
// RESULT_CANCELED): nothing is paid.
package com.bestpay.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

public class PaymentTask {
    private static final String TAG = "PaymentTask";
    /** The request code the SDK reports its result under in onActivityResult. */
    private static final int REQUEST_CODE = 1000;

    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    public void pay(String orderInfo) {
        try {
            PendingIntent result = activity.createPendingResult(REQUEST_CODE, new Intent(), PendingIntent.FLAG_ONE_SHOT);
            result.send(activity, Activity.RESULT_CANCELED, null);
        } catch (PendingIntent.CanceledException | RuntimeException e) {
            Log.w(TAG, "pay: result not delivered", e);
        }
    }
}
