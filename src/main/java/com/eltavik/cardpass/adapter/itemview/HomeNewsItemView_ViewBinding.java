/*
 * Connects HomeNewsItemView's four text fields and three image fields to their views in a source
 * view. On unbind it sets all seven back to null, so the view objects are no longer held through
 * them. unbind may run only once; a second call throws because target has already been cleared.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class HomeNewsItemView_ViewBinding implements Unbinder {
    private HomeNewsItemView target;

    @UiThread
    public HomeNewsItemView_ViewBinding(HomeNewsItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has the wrong class. A
        // layout lacking any of these seven ids therefore fails as soon as the binding is
        // constructed.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.watch_num = Utils.findRequiredViewAsType(source, R.id.watch_num, "field 'watch_num'", TextView.class);
        target.author_name = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'author_name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is reset, so the fields can still be nulled
        // afterwards while a repeat call hits the null check.
        HomeNewsItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.watch_num = null;
        target.author_name = null;
        target.date = null;
        target.image1 = null;
        target.image2 = null;
        target.image3 = null;
    }
}
