/*
 * Connects PowerAddNewItemView's add_img field to its ImageView in a source view and clears it on
 * unbind.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class PowerAddNewItemView_ViewBinding implements Unbinder {
    private PowerAddNewItemView target;

    @UiThread
    public PowerAddNewItemView_ViewBinding(PowerAddNewItemView target, View source) {
        this.target = target;

        // Throws if add_img is missing or is not an ImageView. The constructor's tint call needs
        // this field to be set.
        target.add_img = Utils.findRequiredViewAsType(source, R.id.add_img, "field 'add_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerAddNewItemView target = this.target;
        // A second unbind throws here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.add_img = null;
    }
}
