// Stand-in for the JPush SDK (not served): only what the app calls. There is no push service
// to register with, so init and setAlias only log (no alias result comes back).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";

    public static void init(Context context) {
        Log.i(TAG, "init: no push service, nothing registered for " + context.getPackageName());
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Log.i(TAG, "setAlias: no push service, alias \"" + alias + "\" not registered");
    }
}
