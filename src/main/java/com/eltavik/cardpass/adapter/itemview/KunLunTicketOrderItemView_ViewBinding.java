/*
 * Connects KunLunTicketOrderItemView's date, content and order_no fields to their TextViews in a
 * source view, and nulls them again on unbind.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class KunLunTicketOrderItemView_ViewBinding implements Unbinder {
    private KunLunTicketOrderItemView target;

    @UiThread
    public KunLunTicketOrderItemView_ViewBinding(KunLunTicketOrderItemView target, View source) {
        this.target = target;

        // Throws if any of the three ids is missing or is not a TextView, so the item layout must
        // define all three.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        KunLunTicketOrderItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.date = null;
        target.content = null;
        target.order_no = null;
    }
}
