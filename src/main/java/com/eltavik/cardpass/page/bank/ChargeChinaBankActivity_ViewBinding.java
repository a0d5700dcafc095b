/*
 * Binds the card number field and the charge button of ChargeChinaBankActivity. Button taps go to
 * charge() through a DebouncingOnClickListener. The button view is kept in chargeView so that
 * unbind can remove the listener. unbind clears the field and that view, and throws if it runs
 * twice.
 */
package com.eltavik.cardpass.page.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeChinaBankActivity_ViewBinding implements Unbinder {
  private ChargeChinaBankActivity target;

  private View chargeView;

  @UiThread
  public ChargeChinaBankActivity_ViewBinding(final ChargeChinaBankActivity target, View source) {
    this.target = target;

    View view;
    target.card_no_edit = Utils.findRequiredViewAsType(source, R.id.card_no_edit, "field 'card_no_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.charge_button, "method 'charge'");
    chargeView = view;
    // DebouncingOnClickListener ignores further taps until the first one has been handled, so a
    // quick double tap starts only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeChinaBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_no_edit = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the unbound activity.
    chargeView.setOnClickListener(null);
    chargeView = null;
  }
}
