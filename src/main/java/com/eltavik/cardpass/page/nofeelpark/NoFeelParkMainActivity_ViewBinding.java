/*
 * Looks up the four views of a NoFeelParkMainActivity in the given root view, stores them in the
 * activity's fields, and routes taps on the add-car image to the activity's onClick. unbind clears
 * all of this afterwards. The constructor must run before those fields are read. unbind works once
 * per binding: the first call sets target to null, so a second call throws IllegalStateException.
 */
package com.eltavik.cardpass.page.nofeelpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

public class NoFeelParkMainActivity_ViewBinding implements Unbinder {
  private NoFeelParkMainActivity target;

  /**
   * Kept only so unbind can detach the click listener after the activity's add_car_img field has
   * been set to null.
   */
  private View addCarImgView;

  @UiThread
  public NoFeelParkMainActivity_ViewBinding(final NoFeelParkMainActivity target, View source) {
    this.target = target;

    View view;
    target.most_car_tx = Utils.findRequiredViewAsType(source, R.id.most_car_tx, "field 'most_car_tx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_car_img, "field 'add_car_img' and method 'onClick'");
    target.add_car_img = Utils.castView(view, R.id.add_car_img, "field 'add_car_img'", ImageView.class);
    addCarImgView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handed on, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoFeelParkMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.most_car_tx = null;
    target.add_car_img = null;
    target.refreshLayout = null;
    target.recyclerview = null;

    addCarImgView.setOnClickListener(null);
    addCarImgView = null;
  }
}
