/*
 * Connects a DisCoverAdItemView's image field to the ImageView with id image in source, and nulls
 * it again in unbind. The lookup throws if the id is missing, and a second unbind throws because
 * the target is already cleared.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DisCoverAdItemView_ViewBinding implements Unbinder {
  private DisCoverAdItemView target;

  @UiThread
  public DisCoverAdItemView_ViewBinding(DisCoverAdItemView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisCoverAdItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
