/*
 * Binds and releases the five text views of ReadDianziCardDetailActivity. The constructor stores
 * the activity and looks up each required TextView by id in the given root view. unbind nulls all
 * five fields and the stored activity. unbind may run only once: a second call finds the target
 * already null and throws IllegalStateException.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ReadDianziCardDetailActivity_ViewBinding implements Unbinder {
  private ReadDianziCardDetailActivity target;

  @UiThread
  public ReadDianziCardDetailActivity_ViewBinding(ReadDianziCardDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the layout must
    // contain all five ids.
    target.money_tx = Utils.findRequiredViewAsType(source, R.id.money_tx, "field 'money_tx'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.card_status = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'card_status'", TextView.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDianziCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_tx = null;
    target.num = null;
    target.charge = null;
    target.card_status = null;
    target.card_type = null;
  }
}
