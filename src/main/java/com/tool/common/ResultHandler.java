/*
 * Base callback for results of type T that holds a context. Both hooks do nothing unless a
 * subclass overrides them.
 */
package com.tool.common;

import android.content.Context;

/**
 * 返回数据处理
 *
 */
public abstract class ResultHandler<T> {

    public Context context;

    public ResultHandler(Context context) {
        this.context = context;
    }

    public void onResult(T paramT) {

    }

    public void onStatus(String code, String msg) {

    }
}
