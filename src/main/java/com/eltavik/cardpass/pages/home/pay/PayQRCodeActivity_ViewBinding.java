/*
 * Binds PayQRCodeActivity's view fields to the views in a root view and connects the charge view's
 * clicks to target.onClick; unbind releases them. The single-argument constructor uses the
 * activity window's decor view as that root. A missing id or a view of the wrong type makes
 * binding fail with a message naming the field.
 */
package com.eltavik.cardpass.pages.home.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class PayQRCodeActivity_ViewBinding implements Unbinder {
  private PayQRCodeActivity target;

  /**
   * Holds the charge view so unbind can remove its click listener.
   */
  private View view2131296364;

  @UiThread
  public PayQRCodeActivity_ViewBinding(PayQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayQRCodeActivity_ViewBinding(final PayQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.qr_lin = Utils.findRequiredViewAsType(source, R.id.qr_lin, "field 'qr_lin'", LinearLayout.class);
    target.qr_image = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qr_image'", ImageView.class);
    target.hidden_qr = Utils.findRequiredViewAsType(source, R.id.hidden_qr, "field 'hidden_qr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onClick'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    view2131296364 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayQRCodeActivity target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fee = null;
    target.qr_lin = null;
    target.qr_image = null;
    target.hidden_qr = null;
    target.charge = null;

    // Detaches the listener so the view no longer holds a reference back to the activity.
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
