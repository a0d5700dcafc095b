package com.brabetix.baseview.galnelin;

import android.content.Context;

/**
 * Result callback of the HCE entry API; subclasses override what they need.
 */
public abstract class GalnelinHceCallBack<T> {
    protected Context context;

    public GalnelinHceCallBack(Context context) {
        this.context = context;
    }

    public void onCode(String code, String msg) {
    }

    public void onComplete(T result) {
    }
}
