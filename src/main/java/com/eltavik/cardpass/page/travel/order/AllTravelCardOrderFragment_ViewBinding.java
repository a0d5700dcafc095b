/*
 * Connects AllTravelCardOrderFragment's recyclerview and refreshLayout fields to views found by id
 * in the given layout, and clears both again in unbind.
 */
package com.eltavik.cardpass.page.travel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

public class AllTravelCardOrderFragment_ViewBinding implements Unbinder {
  private AllTravelCardOrderFragment target;

  @UiThread
  public AllTravelCardOrderFragment_ViewBinding(AllTravelCardOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a
    // mismatched layout fails at bind time and not at first use.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTravelCardOrderFragment target = this.target;
    // unbind works once only; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
