/*
 * Butter Knife binding for RefundChinaBankActivity. It stores the card-number EditText in the
 * activity and wires the refund button to the activity's refund() method. unbind() clears the
 * field, detaches the click listener and drops the target; it may be called only once.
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

public class RefundChinaBankActivity_ViewBinding implements Unbinder {
  private RefundChinaBankActivity target;

  /**
   * Kept so unbind() can remove the listener that holds a reference to the activity.
   */
  private View refundClickView;

  @UiThread
  public RefundChinaBankActivity_ViewBinding(final RefundChinaBankActivity target, View source) {
    this.target = target;

    View view;
    target.card_no_edit = Utils.findRequiredViewAsType(source, R.id.card_no_edit, "field 'card_no_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.refund, "method 'refund'");
    refundClickView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive again before the current click
    // has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refund();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundChinaBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_no_edit = null;

    // Detaching the listener here breaks the listener's link back to the activity.
    refundClickView.setOnClickListener(null);
    refundClickView = null;
  }
}
