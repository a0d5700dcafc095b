/*
 * Assigns the activity's RecyclerView and SmartRefreshLayout from the given root view, by id and
 * type. unbind sets both back to null. PowerMainActivity uses both fields in initViews and in
 * loadData's callbacks, so they must be bound before those run. A second unbind throws
 * IllegalStateException, since the first call has already cleared target.
 */
package com.eltavik.cardpass.page.power;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

public class PowerMainActivity_ViewBinding implements Unbinder {
  private PowerMainActivity target;

  @UiThread
  public PowerMainActivity_ViewBinding(PowerMainActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
