/*
 * Fills and clears the single open TextView field of a CardPackageCultureCardApplyItemView, once
 * per binding.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eltavik.cardpass.R;

public class CardPackageCultureCardApplyItemView_ViewBinding implements Unbinder {
  private CardPackageCultureCardApplyItemView target;

  @UiThread
  public CardPackageCultureCardApplyItemView_ViewBinding(CardPackageCultureCardApplyItemView target,
      View source) {
    this.target = target;

    // Throws if the layout lacks the open id or that view is not a TextView.
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackageCultureCardApplyItemView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open = null;
  }
}
