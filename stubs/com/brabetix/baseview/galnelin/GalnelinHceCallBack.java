// Interim: see GalnelinHceApi. The module answers through this callback; callers override what they need.
package com.brabetix.baseview.galnelin;

import android.content.Context;

/** A result code and message, or the finished result. */
public abstract class GalnelinHceCallBack<T> {
    protected final Context context;

    public GalnelinHceCallBack(Context context) {
        this.context = context;
    }

    public void onCode(String code, String msg) {
    }

    public void onComplete(T result) {
    }
}
