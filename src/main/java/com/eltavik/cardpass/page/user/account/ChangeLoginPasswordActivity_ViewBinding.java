/*
 * Wires the login-password screen to its layout: seven views are looked up and stored in the
 * activity's fields. The two eye toggles and the submit button get debounced listeners that all
 * forward to the activity's single onClick. The clickable views are kept in fields so unbind can
 * detach their listeners before every reference is nulled; a second unbind throws.
 */
package com.eltavik.cardpass.page.user.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChangeLoginPasswordActivity_ViewBinding implements Unbinder {
  private ChangeLoginPasswordActivity target;

  private View viewTogglePassword;

  private View viewTogglePasswordAgain;

  private View viewSubmit;

  @UiThread
  public ChangeLoginPasswordActivity_ViewBinding(final ChangeLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or has the wrong widget
    // type.
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password_again = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'password_again'", EditText.class);
    target.get_ver = Utils.findRequiredViewAsType(source, R.id.get_ver, "field 'get_ver'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    target.eye_again = Utils.findRequiredViewAsType(source, R.id.eye_again, "field 'eye_again'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toggle_password, "method 'onClick'");
    viewTogglePassword = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on submit starts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_password_again, "method 'onClick'");
    viewTogglePasswordAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenumber = null;
    target.password = null;
    target.password_again = null;
    target.get_ver = null;
    target.code = null;
    target.eye = null;
    target.eye_again = null;

    // With the listeners cleared, the views no longer call into the activity if they outlive the
    // binding.
    viewTogglePassword.setOnClickListener(null);
    viewTogglePassword = null;
    viewTogglePasswordAgain.setOnClickListener(null);
    viewTogglePasswordAgain = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
