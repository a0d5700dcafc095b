/*
 * Assigns the notice page's apply button from the source view hierarchy and clears it on unbind.
 * The activity attaches its own click listener later, so none is set here.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

/**
 * 申请文惠卡虚拟卡
 */
public class ApplyCultureXuniCardTipsActivity_ViewBinding implements Unbinder {
    private ApplyCultureXuniCardTipsActivity target;

    @UiThread
    public ApplyCultureXuniCardTipsActivity_ViewBinding(ApplyCultureXuniCardTipsActivity target, View source) {
        this.target = target;


        target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCultureXuniCardTipsActivity target = this.target;
    // A second unbind throws instead of silently clearing fields that are already cleared.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.apply = null;
  }

}
