/*
 * Connects UserSerivcePrivacyActivity's text field to the TextView found by id, and clears it in
 * unbind.
 */
package com.eltavik.cardpass.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class UserSerivcePrivacyActivity_ViewBinding implements Unbinder {
  private UserSerivcePrivacyActivity target;

  @UiThread
  public UserSerivcePrivacyActivity_ViewBinding(UserSerivcePrivacyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView, so the mismatch surfaces at bind
    // time.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSerivcePrivacyActivity target = this.target;
    // unbind works once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
