/*
 * Looks up the phone, get_ver and code views in the source view and stores them in the activity's
 * fields; the activity wires the get_ver and submit clicks itself, not this binding. unbind nulls
 * the fields and the target.
 */
package com.eltavik.cardpass.page.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
  private ChangePayPasswordActivity target;

  @UiThread
  public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target, View source) {
    this.target = target;

    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.get_ver = Utils.findRequiredViewAsType(source, R.id.get_ver, "field 'get_ver'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPasswordActivity target = this.target;
    // Nulling target after this check makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenumber = null;
    target.get_ver = null;
    target.code = null;
  }
}
