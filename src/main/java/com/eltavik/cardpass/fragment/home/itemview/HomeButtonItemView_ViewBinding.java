/*
 * Connects the package-private widget fields of HomeButtonItemView to views found by id, and
 * clears them later. The one-argument constructor uses the item view as its own search root, which
 * is the form ButterKnife.bind(this) uses for a view. The two-argument form can search any other
 * root. unbind nulls every field that was set and drops its own target, so one instance serves a
 * single bind and unbind cycle.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class HomeButtonItemView_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until unbind. Null afterwards marks the bindings as
     * cleared.
     */
    private HomeButtonItemView target;

    @UiThread
    public HomeButtonItemView_ViewBinding(HomeButtonItemView target) {
        this(target, target);
    }

    @UiThread
    public HomeButtonItemView_ViewBinding(HomeButtonItemView target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is absent under
        // source or the view is not of the requested class. A layout change that drops or retypes
        // any of these seventeen views fails here, at construction, and not later inside bind().
        target.read_card_lin = Utils.findRequiredViewAsType(source, R.id.read_card_lin, "field 'read_card_lin'", LinearLayout.class);
        target.take_bus_lin = Utils.findRequiredViewAsType(source, R.id.take_bus_lin, "field 'take_bus_lin'", LinearLayout.class);
        target.check_bus_lin = Utils.findRequiredViewAsType(source, R.id.check_bus_lin, "field 'check_bus_lin'", LinearLayout.class);
        target.movie_lin = Utils.findRequiredViewAsType(source, R.id.movie_lin, "field 'movie_lin'", LinearLayout.class);
        target.mine_integral_lin = Utils.findRequiredViewAsType(source, R.id.mine_integral_lin, "field 'mine_integral_lin'", LinearLayout.class);
        target.mine_account_lin = Utils.findRequiredViewAsType(source, R.id.mine_account_lin, "field 'mine_account_lin'", LinearLayout.class);
        target.vage_lin = Utils.findRequiredViewAsType(source, R.id.vage_lin, "field 'vage_lin'", LinearLayout.class);
        target.diy_lin = Utils.findRequiredViewAsType(source, R.id.diy_lin, "field 'diy_lin'", LinearLayout.class);
        target.read_card_img = Utils.findRequiredViewAsType(source, R.id.read_card_img, "field 'read_card_img'", ImageView.class);
        target.read_card_title = Utils.findRequiredViewAsType(source, R.id.read_card_title, "field 'read_card_title'", TextView.class);
        target.read_card_des = Utils.findRequiredViewAsType(source, R.id.read_card_des, "field 'read_card_des'", TextView.class);
        target.wifi_lin = Utils.findRequiredViewAsType(source, R.id.wifi_lin, "field 'wifi_lin'", LinearLayout.class);
        target.lost_lin = Utils.findRequiredViewAsType(source, R.id.lost_lin, "field 'lost_lin'", LinearLayout.class);
        target.cardpackage_lin = Utils.findRequiredViewAsType(source, R.id.cardpackage_lin, "field 'cardpackage_lin'", LinearLayout.class);
        target.no_card_lin = Utils.findRequiredViewAsType(source, R.id.no_card_lin, "field 'no_card_lin'", LinearLayout.class);
        target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
        target.cash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cash'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws and does not silently do nothing. @CallSuper requires any subclass
        // override to call this method, so the fields still get cleared.
        HomeButtonItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once nulled, the widgets can be released while the item view object lives on. Any use of
        // these fields in HomeButtonItemView after this point throws a NullPointerException.
        target.read_card_lin = null;
        target.take_bus_lin = null;
        target.check_bus_lin = null;
        target.movie_lin = null;
        target.mine_integral_lin = null;
        target.mine_account_lin = null;
        target.vage_lin = null;
        target.diy_lin = null;
        target.read_card_img = null;
        target.read_card_title = null;
        target.read_card_des = null;
        target.wifi_lin = null;
        target.lost_lin = null;
        target.cardpackage_lin = null;
        target.no_card_lin = null;
        target.point = null;
        target.cash = null;
    }
}
