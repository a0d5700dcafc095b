/*
 * Connects HomeTopItemView's nine annotated fields to views in a source view: the reminder panel,
 * its six text views, the carousel and its container. unbind nulls each field and clears target,
 * so it may be called only once; a second call throws IllegalStateException.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.eltavik.cardpass.R;

public class HomeTopItemView_ViewBinding implements Unbinder {
    private HomeTopItemView target;

    @UiThread
    public HomeTopItemView_ViewBinding(HomeTopItemView target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name, if source lacks the id or the view is
        // not of the given class. The ConstraintLayout and Banner types must therefore match what
        // the layout actually uses.
        target.messages_lin = Utils.findRequiredViewAsType(source, R.id.messages_lin, "field 'messages_lin'", ConstraintLayout.class);
        target.message_title_1 = Utils.findRequiredViewAsType(source, R.id.message_title_1, "field 'message_title_1'", TextView.class);
        target.message_centent_1 = Utils.findRequiredViewAsType(source, R.id.message_centent_1, "field 'message_centent_1'", TextView.class);
        target.message_date_1 = Utils.findRequiredViewAsType(source, R.id.message_date_1, "field 'message_date_1'", TextView.class);
        target.message_title_2 = Utils.findRequiredViewAsType(source, R.id.message_title_2, "field 'message_title_2'", TextView.class);
        target.message_centent_2 = Utils.findRequiredViewAsType(source, R.id.message_centent_2, "field 'message_centent_2'", TextView.class);
        target.message_date_2 = Utils.findRequiredViewAsType(source, R.id.message_date_2, "field 'message_date_2'", TextView.class);
        target.ad_banner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'ad_banner'", Banner.class);
        target.ad_banner_cons = Utils.findRequiredViewAsType(source, R.id.ad_banner_cons, "field 'ad_banner_cons'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and then cleared, so a repeat call meets the null check while this
        // call can still null every field.
        HomeTopItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messages_lin = null;
        target.message_title_1 = null;
        target.message_centent_1 = null;
        target.message_date_1 = null;
        target.message_title_2 = null;
        target.message_centent_2 = null;
        target.message_date_2 = null;
        target.ad_banner = null;
        target.ad_banner_cons = null;
    }
}
