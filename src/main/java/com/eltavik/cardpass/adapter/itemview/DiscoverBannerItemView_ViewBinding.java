/*
 * Connects a DiscoverBannerItemView's viewpager field to the UltraViewPager with id viewpager in
 * source, and nulls it in unbind. The constructor throws if the id is missing or the view is of
 * another type, and a repeated unbind throws too.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class DiscoverBannerItemView_ViewBinding implements Unbinder {
  private DiscoverBannerItemView target;

  @UiThread
  public DiscoverBannerItemView_ViewBinding(DiscoverBannerItemView target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBannerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
