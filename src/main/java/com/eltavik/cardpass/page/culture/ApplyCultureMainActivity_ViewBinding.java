/*
 * Connects ApplyCultureMainActivity's view fields to its layout. The constructor finds the
 * viewpager and three text views by id in the given source view, checks that each one exists and
 * has the stated type, and writes them into the target's fields. unbind later nulls those fields
 * and its own target reference, so the constructor runs first and unbind runs once.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.eltavik.cardpass.R;

public class ApplyCultureMainActivity_ViewBinding implements Unbinder {
  private ApplyCultureMainActivity target;

  @UiThread
  public ApplyCultureMainActivity_ViewBinding(ApplyCultureMainActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
    target.card_name = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'card_name'", TextView.class);
    target.card_des = Utils.findRequiredViewAsType(source, R.id.card_des, "field 'card_des'", TextView.class);
    target.apply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'apply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCultureMainActivity target = this.target;
    // A second unbind finds the reference already cleared and fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.card_name = null;
    target.card_des = null;
    target.apply = null;
  }
}
