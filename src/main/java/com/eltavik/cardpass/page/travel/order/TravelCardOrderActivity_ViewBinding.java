/*
 * Connects TravelCardOrderActivity's viewpager and tab fields to views found by id, and clears
 * them in unbind.
 */
package com.eltavik.cardpass.page.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltavik.cardpass.R;

public class TravelCardOrderActivity_ViewBinding implements Unbinder {
  private TravelCardOrderActivity target;

  @UiThread
  public TravelCardOrderActivity_ViewBinding(TravelCardOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's type differs, so layout mismatches
    // show up as soon as binding runs.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelCardOrderActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tab = null;
  }
}
