/*
 * Binds AddCarActivity's view fields and its submit click from a root view, and releases them in
 * unbind. The constructor looks up each required view by id with a typed cast and wires car_submit
 * to target.onClick through a debouncing listener. It builds editTexts in the same id order as the
 * @BindViews list. unbind may run once: it clears the target and every bound field and detaches
 * the click listener, and a second call throws.
 */
package com.eltavik.cardpass.page.nofeelpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View carSubmitView;

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.profile = Utils.findRequiredViewAsType(source, R.id.car_profile, "field 'profile'", TextView.class);
    target.agree_check = Utils.findRequiredViewAsType(source, R.id.agree_check, "field 'agree_check'", CheckBox.class);
    target.new_energy_text = Utils.findRequiredViewAsType(source, R.id.new_energy_text, "field 'new_energy_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_submit, "method 'onClick'");
    carSubmitView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks on the submit button before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This order fixes the editTexts indices the activity relies on: province, letter, then
    // numbers 1 through 6.
    target.editTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.car_prov, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_char, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_number_1, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_number_2, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_number_3, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_number_4, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_number_5, "field 'editTexts'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.car_number_6, "field 'editTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.profile = null;
    target.agree_check = null;
    target.new_energy_text = null;
    target.editTexts = null;

    carSubmitView.setOnClickListener(null);
    carSubmitView = null;
  }
}
