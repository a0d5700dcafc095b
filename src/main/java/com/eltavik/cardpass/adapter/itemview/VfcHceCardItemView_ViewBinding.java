/*
 * Wires the background image and the two card number text views of a card page to their ids, and
 * releases them on unbind. Each lookup checks both that the id exists and that the view has the
 * expected class.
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

public class VfcHceCardItemView_ViewBinding implements Unbinder {
  private VfcHceCardItemView target;

  @UiThread
  public VfcHceCardItemView_ViewBinding(VfcHceCardItemView target, View source) {
    this.target = target;

    target.hs_bg = Utils.findRequiredViewAsType(source, R.id.hs_bg, "field 'hs_bg'", ImageView.class);
    target.subway_card_no = Utils.findRequiredViewAsType(source, R.id.subway_card_no, "field 'subway_card_no'", TextView.class);
    target.bus_card_no = Utils.findRequiredViewAsType(source, R.id.bus_card_no, "field 'bus_card_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VfcHceCardItemView target = this.target;
    // The null check makes a second unbind fail loudly, and the target is cleared before the
    // fields so the binder keeps no reference to the view afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hs_bg = null;
    target.subway_card_no = null;
    target.bus_card_no = null;
  }
}
