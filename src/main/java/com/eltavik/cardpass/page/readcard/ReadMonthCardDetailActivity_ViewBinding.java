/*
 * Binds the six TextView fields of the activity to views found by id in the given source view, and
 * clears them again on unbind. Construct it once per inflated layout. The views must exist and be
 * TextViews, or binding fails. unbind may run only once, since a second call finds target already
 * null and throws.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ReadMonthCardDetailActivity_ViewBinding implements Unbinder {
  private ReadMonthCardDetailActivity target;

  @UiThread
  public ReadMonthCardDetailActivity_ViewBinding(ReadMonthCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or the view is not
    // a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.card_status = Utils.findRequiredViewAsType(source, R.id.card_status, "field 'card_status'", TextView.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReadMonthCardDetailActivity target = this.target;
    // Clearing target right after this check is what makes a repeated unbind reach the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.date = null;
    target.num = null;
    target.card_status = null;
    target.charge = null;
    target.card_type = null;
  }
}
