/*
 * Binds SettingActivity's eight view fields by id and attaches its onClick handler to the phone
 * and logoff views. unbind undoes all of this, including detaching the click listeners. Binding
 * must happen before initViews reads the fields, and unbind may be called only once.
 */
package com.eltavik.cardpass.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View actionView;

  private View secondActionView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.shaking_switch = Utils.findRequiredViewAsType(source, R.id.shaking_switch, "field 'shaking_switch'", Switch.class);
    // Looked up as a plain View with no type check, since the activity only changes its
    // visibility.
    target.shaking_sens_view = Utils.findRequiredView(source, R.id.shaking_sens_view, "field 'shaking_sens_view'");
    target.shaking_sens_tx = Utils.findRequiredViewAsType(source, R.id.shaking_sens_tx, "field 'shaking_sens_tx'", TextView.class);
    target.shaking_sens_low = Utils.findRequiredViewAsType(source, R.id.shaking_sens_low, "field 'shaking_sens_low'", TextView.class);
    target.sens_shake = Utils.findRequiredViewAsType(source, R.id.sens_shake, "field 'sens_shake'", SeekBar.class);
    target.shaking_sens_high = Utils.findRequiredViewAsType(source, R.id.shaking_sens_high, "field 'shaking_sens_high'", TextView.class);
    target.shaking_show_qr = Utils.findRequiredViewAsType(source, R.id.shaking_show_qr, "field 'shaking_show_qr'", TextView.class);
    target.open_switch = Utils.findRequiredViewAsType(source, R.id.open_switch, "field 'open_switch'", Switch.class);
    // The view is kept in a field so unbind can detach its listener later; findRequiredView throws
    // if the id is missing.
    actionView = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap runs onClick once.
    actionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same wiring for the logoff view: a debounced listener that forwards to the same onClick.
    secondActionView = Utils.findRequiredView(source, R.id.logoff, "method 'onClick'");
    secondActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw at the null check above.
    this.target = null;

    target.shaking_switch = null;
    target.shaking_sens_view = null;
    target.shaking_sens_tx = null;
    target.shaking_sens_low = null;
    target.sens_shake = null;
    target.shaking_sens_high = null;
    target.shaking_show_qr = null;
    target.open_switch = null;

    // Listeners are removed from the views as well, so a click arriving after unbind cannot reach
    // the detached activity.
    actionView.setOnClickListener(null);
    actionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
  }
}
