/*
 * Attaches the overlay view and the open-card label of a travel card tile by id, and releases them
 * on unbind. Unbind sets the target to null first, so calling it twice throws.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class TravelCardItemView_ViewBinding implements Unbinder {
  private TravelCardItemView target;

  @UiThread
  public TravelCardItemView_ViewBinding(TravelCardItemView target, View source) {
    this.target = target;

    // The overlay is kept as a plain View, so only its presence is checked, not its class.
    target.black_view = Utils.findRequiredView(source, R.id.black_view, "field 'black_view'");
    target.open_card = Utils.findRequiredViewAsType(source, R.id.open_card, "field 'open_card'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelCardItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black_view = null;
    target.open_card = null;
  }
}
