/*
 * Connects a CardpackageQrBusCardItemView to its four views by id, and later releases them. The
 * constructor stores card_num as a TextView and the other three as plain Views. ButterKnife throws
 * if any id is absent from source.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class CardpackageQrBusCardItemView_ViewBinding implements Unbinder {
  private CardpackageQrBusCardItemView target;

  @UiThread
  public CardpackageQrBusCardItemView_ViewBinding(CardpackageQrBusCardItemView target, View source) {
    this.target = target;

    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    target.black_view = Utils.findRequiredView(source, R.id.black_view, "field 'black_view'");
    target.charge = Utils.findRequiredView(source, R.id.charge, "field 'charge'");
    target.open = Utils.findRequiredView(source, R.id.open, "field 'open'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardpackageQrBusCardItemView target = this.target;
    // unbind nulls this.target before it clears the view fields, so a second call finds null here
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_num = null;
    target.black_view = null;
    target.charge = null;
    target.open = null;
  }
}
