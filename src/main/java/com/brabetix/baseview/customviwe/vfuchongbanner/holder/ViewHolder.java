/*
 * Contract for banner pages: createView builds one page view, and bindView later fills that view
 * with one data item.
 */
package com.brabetix.baseview.customviwe.vfuchongbanner.holder;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ViewHolder<T extends View> extends Serializable {
    T createView(Context context);

    void bindView(Context context, Object data, T view);
}
