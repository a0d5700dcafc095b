/*
 * Links ChargeToWalletActivity's annotated fields to views under a given root and sends taps on
 * the three payment rows and the charge button to its onClick. The one-argument constructor uses
 * the window's decor view as the root, and the two-argument one does the lookups, which throw if a
 * required view is missing or has the wrong type. Each clickable view is also kept in its own
 * field so that unbind can detach its listener.
 */
package com.eltavik.cardpass.pages.home.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeToWalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private ChargeToWalletActivity target;

  /**
   * Kept only so unbind can remove the click listener on alipay_charge_lin.
   */
  private View view2131296296;

  /**
   * Kept only so unbind can remove the click listener on union_charge_lin.
   */
  private View view2131296754;

  /**
   * Kept only so unbind can remove the click listener on charge.
   */
  private View view2131296364;

  /**
   * Kept only so unbind can remove the click listener on yi_charge_lin.
   */
  private View view2131296786;

  @UiThread
  public ChargeToWalletActivity_ViewBinding(ChargeToWalletActivity target) {
    // The layout must already be set, or the decor view holds none of these ids and the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeToWalletActivity_ViewBinding(final ChargeToWalletActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are found and cast in one step; a missing id throws with the field name in the
    // message.
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.pay_alipay_radio = Utils.findRequiredViewAsType(source, R.id.pay_alipay_radio, "field 'pay_alipay_radio'", RadioButton.class);
    target.pay_union_radio = Utils.findRequiredViewAsType(source, R.id.pay_union_radio, "field 'pay_union_radio'", RadioButton.class);
    // Clickable views are found first and cast afterwards, so the error text names both the field
    // and onClick.
    view = Utils.findRequiredView(source, R.id.alipay_charge_lin, "field 'alipay_charge_lin' and method 'onClick'");
    target.alipay_charge_lin = Utils.castView(view, R.id.alipay_charge_lin, "field 'alipay_charge_lin'", LinearLayout.class);
    view2131296296 = view;
    // The debouncing listener ignores extra taps that land before its reset runs, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union_charge_lin, "field 'union_charge_lin' and method 'onClick'");
    target.union_charge_lin = Utils.castView(view, R.id.union_charge_lin, "field 'union_charge_lin'", LinearLayout.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charge, "field 'charge' and method 'onClick'");
    target.charge = Utils.castView(view, R.id.charge, "field 'charge'", TextView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.alipaysale = Utils.findRequiredViewAsType(source, R.id.alipaysale, "field 'alipaysale'", TextView.class);
    target.unionsale = Utils.findRequiredViewAsType(source, R.id.unionsale, "field 'unionsale'", TextView.class);
    target.yisale = Utils.findRequiredViewAsType(source, R.id.yisale, "field 'yisale'", TextView.class);
    target.alipay_sale_lin = Utils.findRequiredViewAsType(source, R.id.alipay_sale_lin, "field 'alipay_sale_lin'", LinearLayout.class);
    target.union_sale_lin = Utils.findRequiredViewAsType(source, R.id.union_sale_lin, "field 'union_sale_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.yi_charge_lin, "field 'yi_charge_lin' and method 'onClick'");
    target.yi_charge_lin = Utils.castView(view, R.id.yi_charge_lin, "field 'yi_charge_lin'", LinearLayout.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yi_sale_lin = Utils.findRequiredViewAsType(source, R.id.yi_sale_lin, "field 'yi_sale_lin'", LinearLayout.class);
    target.yi_alipay_radio = Utils.findRequiredViewAsType(source, R.id.yi_alipay_radio, "field 'yi_alipay_radio'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeToWalletActivity target = this.target;
    // A second unbind throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any repeated call detectable by the check above.
    this.target = null;

    target.radiogroup = null;
    target.money = null;
    target.pay_alipay_radio = null;
    target.pay_union_radio = null;
    target.alipay_charge_lin = null;
    target.union_charge_lin = null;
    target.charge = null;
    target.alipaysale = null;
    target.unionsale = null;
    target.yisale = null;
    target.alipay_sale_lin = null;
    target.union_sale_lin = null;
    target.yi_charge_lin = null;
    target.yi_sale_lin = null;
    target.yi_alipay_radio = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
  }
}
