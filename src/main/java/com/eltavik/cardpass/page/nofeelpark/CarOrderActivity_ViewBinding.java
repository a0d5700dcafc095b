/*
 * Binds CarOrderActivity's list and refresh layout by id from the root view and clears both in
 * unbind. Each lookup is required and typed. unbind can run once and throws if the target was
 * already cleared.
 */
package com.eltavik.cardpass.page.nofeelpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

public class CarOrderActivity_ViewBinding implements Unbinder {
  private CarOrderActivity target;

  @UiThread
  public CarOrderActivity_ViewBinding(CarOrderActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
