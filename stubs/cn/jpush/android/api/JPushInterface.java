// Stand-in for the JPush SDK (not served): only what the app calls. There is no push service
// to register with, so init only logs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init: no push service, nothing registered for " + context.getPackageName());
    }
}
