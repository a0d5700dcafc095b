/*
 * Connects UnionAuthActivity's four text fields to views found by id in the given source view.
 * unbind clears those fields so the activity no longer holds the views. unbind can run only once
 * per binding; a second call throws IllegalStateException because target is already null.
 */
package com.eltavik.cardpass.page.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class UnionAuthActivity_ViewBinding implements Unbinder {
  private UnionAuthActivity target;

  @UiThread
  public UnionAuthActivity_ViewBinding(UnionAuthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if a view id is missing or is not a TextView, so the layout
    // must contain all four views.
    target.card_edit = Utils.findRequiredViewAsType(source, R.id.card_edit, "field 'card_edit'", TextView.class);
    target.id_edit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'id_edit'", TextView.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", TextView.class);
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running again.
    this.target = null;

    target.card_edit = null;
    target.id_edit = null;
    target.name_edit = null;
    target.phone_edit = null;
  }
}
