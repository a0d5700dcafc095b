package com.eltavik.cardpass.page.culture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltavik.cardpass.R;

/**
 * Links CultureCardOrderActivity's viewpager and tab fields to the views with matching ids under
 * the source view, and clears them on unbind. findRequiredViewAsType fails straight away if a view
 * is missing or has another type.
 */
public class CultureCardOrderActivity_ViewBinding implements Unbinder {
  private CultureCardOrderActivity target;

  @UiThread
  public CultureCardOrderActivity_ViewBinding(CultureCardOrderActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureCardOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws the IllegalStateException above.
    this.target = null;

    target.viewpager = null;
    target.tab = null;
  }
}
