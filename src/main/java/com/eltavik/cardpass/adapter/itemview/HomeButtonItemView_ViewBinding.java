/*
 * Connects HomeButtonItemView's hello and phone_num fields to their TextViews in a source view and
 * clears both on unbind. Unbinding twice throws.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class HomeButtonItemView_ViewBinding implements Unbinder {
    private HomeButtonItemView target;

    @UiThread
    public HomeButtonItemView_ViewBinding(HomeButtonItemView target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view is not a TextView, so the
        // layout must contain both ids.
        target.hello = Utils.findRequiredViewAsType(source, R.id.hello, "field 'hello'", TextView.class);
        target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeButtonItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hello = null;
        target.phone_num = null;
    }
}
