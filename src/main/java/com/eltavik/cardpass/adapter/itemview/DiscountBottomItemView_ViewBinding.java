/*
 * Connects a DiscountBottomItemView's image and title fields to the ImageView and TextView with
 * those ids in source, and clears them in unbind. A missing id makes the constructor throw, and
 * unbinding twice throws because the target is already null.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DiscountBottomItemView_ViewBinding implements Unbinder {
  private DiscountBottomItemView target;

  @UiThread
  public DiscountBottomItemView_ViewBinding(DiscountBottomItemView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountBottomItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
