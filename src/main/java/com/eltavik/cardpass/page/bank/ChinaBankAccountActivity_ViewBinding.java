/*
 * Wires the four buttons of ChinaBankAccountActivity to charge, refund, chargeResult and
 * relationResult, each through its own DebouncingOnClickListener. Every button view is kept in a
 * field so that unbind can detach its listener and drop the reference. unbind nulls target first
 * and throws IllegalStateException on a second call.
 */
package com.eltavik.cardpass.page.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChinaBankAccountActivity_ViewBinding implements Unbinder {
  private ChinaBankAccountActivity target;

  private View chargeView;

  private View refundView;

  private View chargeResultView;

  private View relationResultView;

  @UiThread
  public ChinaBankAccountActivity_ViewBinding(final ChinaBankAccountActivity target, View source) {
    this.target = target;

    // One local variable is reused for each lookup. The per-button fields, not this variable, keep
    // the views for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.charge_button, "method 'charge'");
    chargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_button, "method 'refund'");
    refundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
    // The tranfers_result_button id maps to chargeResult, not to a method of the same name, so
    // renaming either the id or the method means updating this line.
    view = Utils.findRequiredView(source, R.id.tranfers_result_button, "method 'chargeResult'");
    chargeResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chargeResult();
      }
    });
    view = Utils.findRequiredView(source, R.id.relation_result_refund_button, "method 'relationResult'");
    relationResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relationResult();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaBankAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are removed, so a repeated unbind throws instead of
    // touching fields that are already null.
    this.target = null;

    chargeView.setOnClickListener(null);
    chargeView = null;
    refundView.setOnClickListener(null);
    refundView = null;
    chargeResultView.setOnClickListener(null);
    chargeResultView = null;
    relationResultView.setOnClickListener(null);
    relationResultView = null;
  }
}
