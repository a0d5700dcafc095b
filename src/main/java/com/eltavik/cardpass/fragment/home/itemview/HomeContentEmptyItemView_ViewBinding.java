/*
 * Binds the empty_view field of HomeContentEmptyItemView to the TextView with id empty_view under
 * the given root, and clears that field again on unbind.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class HomeContentEmptyItemView_ViewBinding implements Unbinder {
    private HomeContentEmptyItemView target;

    @UiThread
    public HomeContentEmptyItemView_ViewBinding(HomeContentEmptyItemView target) {
        this(target, target);
    }

    @UiThread
    public HomeContentEmptyItemView_ViewBinding(HomeContentEmptyItemView target, View source) {
        this.target = target;

        // This throws an IllegalStateException if the id is missing under source or the view found
        // is not a TextView.
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeContentEmptyItemView target = this.target;
        // Calling unbind twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_view = null;
    }
}
