// Stand-in for the Bestpay SDK (not served): only what the app calls. There is no Bestpay to pay
// with, so every payment comes back to the activity as cancelled (request code 1000,
// RESULT_CANCELED): nothing is paid.
package com.bestpay.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;

public class PaymentTask {
    private static final String TAG = "PaymentTask";
    /** The request code the SDK reports its result under in onActivityResult. */
    private static final int REQUEST_CODE = 1000;

    private final Activity activity;

    public PaymentTask(Activity activity) {
        this.activity = activity;
    }

    /** Reports the result as the SDK's own pay screen would on closing: to onActivityResult, on the main thread. */
    public void pay(String orderInfo) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_CANCELED, null);
                } catch (ReflectiveOperationException e) {
                    Log.w(TAG, "pay: result not delivered", e);
                }
            }
        });
    }
}
