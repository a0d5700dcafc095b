/*
 * Connects CardPackageActivity to its layout by looking up the RecyclerView and SmartRefreshLayout
 * by id and storing them in the activity. unbind clears both fields and can run only once; a
 * second call throws IllegalStateException.
 */
package com.eltavik.cardpass.page.cardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

public class CardPackageActivity_ViewBinding implements Unbinder {
  private CardPackageActivity target;

  @UiThread
  public CardPackageActivity_ViewBinding(CardPackageActivity target, View source) {
    this.target = target;

    // The lookup throws if either view is missing from the layout or has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
