/*
 * Binds the single apply text view of ApplyCultureShitiCardTipsActivity from the source view by
 * id, with a type check, and clears it again on unbind. A repeated unbind throws
 * IllegalStateException.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ApplyCultureShitiCardTipsActivity_ViewBinding implements Unbinder {
  private ApplyCultureShitiCardTipsActivity target;

  @UiThread
  public ApplyCultureShitiCardTipsActivity_ViewBinding(ApplyCultureShitiCardTipsActivity target,
      View source) {
    this.target = target;

    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCultureShitiCardTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the field means any later unbind call hits the guard
    // above.
    this.target = null;

    target.apply = null;
  }
}
