/*
 * Butter Knife view binding for ChinaBankChargeResultActivity. The constructor looks up five
 * TextViews in the source view by id and stores each one in the matching field of the activity.
 * unbind() later clears those fields and the stored target, so it can run only once per binding.
 */
package com.eltavik.cardpass.page.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChinaBankChargeResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value marks the binding as already
   * cleared.
   */
  private ChinaBankChargeResultActivity target;

  @UiThread
  public ChinaBankChargeResultActivity_ViewBinding(ChinaBankChargeResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name appears in that error message.
    target.spend_account = Utils.findRequiredViewAsType(source, R.id.spend_account, "field 'spend_account'", TextView.class);
    target.receiver_account = Utils.findRequiredViewAsType(source, R.id.receiver_account, "field 'receiver_account'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaBankChargeResultActivity target = this.target;
    // A second unbind() call fails here rather than silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    target.spend_account = null;
    target.receiver_account = null;
    target.time = null;
    target.money = null;
    target.status = null;
  }
}
