/*
 * Fills and clears the card_num, black_view, charge and open fields of a
 * CardPackageCultureCardItemView; unbind works once per binding.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eltavik.cardpass.R;

public class CardPackageCultureCardItemView_ViewBinding implements Unbinder {
  private CardPackageCultureCardItemView target;

  @UiThread
  public CardPackageCultureCardItemView_ViewBinding(CardPackageCultureCardItemView target,
      View source) {
    this.target = target;

    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    // black_view and charge are plain Views, so findRequiredView only checks that the id exists
    // and does no cast; card_num and open are checked as TextViews.
    target.black_view = Utils.findRequiredView(source, R.id.black_view, "field 'black_view'");
    target.charge = Utils.findRequiredView(source, R.id.charge, "field 'charge'");
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageCultureCardItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind throws at the check above.
    this.target = null;

    target.card_num = null;
    target.black_view = null;
    target.charge = null;
    target.open = null;
  }
}
