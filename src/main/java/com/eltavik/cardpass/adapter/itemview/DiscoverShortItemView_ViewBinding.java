/*
 * Connects DiscoverShortItemView's recyclerview field to the view with that id inside a given
 * source view, and clears it again on unbind.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DiscoverShortItemView_ViewBinding implements Unbinder {
    private DiscoverShortItemView target;

    @UiThread
    public DiscoverShortItemView_ViewBinding(DiscoverShortItemView target, View source) {
        this.target = target;

        // Throws, naming the field, if source has no view with this id or that view is not a
        // RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverShortItemView target = this.target;
        // A second unbind throws here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
