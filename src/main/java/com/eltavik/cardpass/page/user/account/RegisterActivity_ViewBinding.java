/*
 * Connects RegisterActivity's annotated fields and click handler to the inflated layout, and
 * undoes this in unbind. The constructor looks up each required view, assigns it to the activity
 * field, and gives the register and both eye buttons a debouncing listener that calls
 * target.onClick. The view references kept here exist so that unbind can detach those listeners.
 * unbind nulls every bound field and throws on a second call.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerView;

  private View showPasswordView;

  private View showPasswordAgainView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.password_again = Utils.findRequiredViewAsType(source, R.id.password_again, "field 'password_again'", EditText.class);
    target.get_ver = Utils.findRequiredViewAsType(source, R.id.get_ver, "field 'get_ver'", TextView.class);
    // register is both a field and a click source, so it is looked up once, cast for the field,
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", ImageView.class);
    target.eye_again = Utils.findRequiredViewAsType(source, R.id.eye_again, "field 'eye_again'", ImageView.class);
    // The eye buttons are only click sources; their images live in the separate eye and eye_again
    // fields.
    view = Utils.findRequiredView(source, R.id.show_password, "method 'onClick'");
    showPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password_again, "method 'onClick'");
    showPasswordAgainView = view;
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
    RegisterActivity target = this.target;
    // target is read into a local before it is cleared, so the fields below can still be nulled
    // after this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenumber = null;
    target.password = null;
    target.password_again = null;
    target.get_ver = null;
    target.register = null;
    target.code = null;
    target.eye = null;
    target.eye_again = null;

    // Detaching the listeners drops their references to the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    showPasswordView.setOnClickListener(null);
    showPasswordView = null;
    showPasswordAgainView.setOnClickListener(null);
    showPasswordAgainView = null;
  }
}
