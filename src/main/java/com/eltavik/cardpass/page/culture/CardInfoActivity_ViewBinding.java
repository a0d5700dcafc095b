/*
 * Binds the card-info page's four display views from the source hierarchy and sends clicks on the
 * recharge, pay, history and card-type rows to the activity's single onClick. The four rows stay
 * in private fields only so unbind can detach their listeners. The constructor must run before the
 * activity's loadAccountInfo callback fills the bound views. unbind clears the fields and
 * listeners, and it throws if it is called a second time.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

/**
 * 查看现有卡信息
 */
public class CardInfoActivity_ViewBinding implements Unbinder {
  private CardInfoActivity target;

  /**
   * These click-only rows are not fields of the activity, so their references live here until
   * unbind.
   */
  private View orderView;
  private View qrPayView;
  private View detailView;
  private View cardTypeView;

  @UiThread
  public CardInfoActivity_ViewBinding(CardInfoActivity target, View source) {
    this.target = target;


    target.money = Utils.findRequiredViewAsType(source, R.id.money,
        "field 'money'", TextView.class);
    target.card_id = Utils.findRequiredViewAsType(source, R.id.card_id,
        "field 'card_id'", TextView.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type,
        "field 'card_type'", TextView.class);
    // The arrow is bound as a plain View because the activity only toggles its visibility.
    target.card_type_forward = Utils.findRequiredView(source, R.id.card_type_forward,
        "field 'card_type_forward'");
    // A missing row throws during binding. Each row gets its own debouncing listener, and every
    // listener calls the same onClick, which tells the rows apart by view id.
    orderView = Utils.findRequiredView(source, R.id.charge_lin,
        "method 'onClick'");
    orderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    qrPayView = Utils.findRequiredView(source, R.id.pay,
        "method 'onClick'");
    qrPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    detailView = Utils.findRequiredView(source, R.id.card_history_lin,
        "method 'onClick'");
    detailView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    cardTypeView = Utils.findRequiredView(source, R.id.card_type_lin,
        "method 'onClick'");
    cardTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoActivity target = this.target;
    // Clearing target first means any later unbind call fails here instead of touching views that
    // are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.card_id = null;
    target.card_type = null;
    target.card_type_forward = null;

    // Each listener is removed before its view reference is dropped, so the rows stop holding the
    // activity.
    orderView.setOnClickListener(null);
    orderView = null;
    qrPayView.setOnClickListener(null);
    qrPayView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;
  }
}
