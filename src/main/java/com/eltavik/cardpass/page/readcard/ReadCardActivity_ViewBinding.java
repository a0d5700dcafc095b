/*
 * Binds and releases ReadCardActivity's gif_image view. The constructor stores the activity and
 * looks up the required ImageView in the given root view. unbind nulls both the view field and the
 * stored activity.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ReadCardActivity_ViewBinding implements Unbinder {
  private ReadCardActivity target;

  @UiThread
  public ReadCardActivity_ViewBinding(ReadCardActivity target, View source) {
    this.target = target;

    target.gif_image = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gif_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif_image = null;
  }
}
