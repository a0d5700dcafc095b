/*
 * Looks up the virtual-card application page's views in a source hierarchy, assigns them to the
 * activity's fields, and sends clicks on the nation field and the apply button to the activity's
 * onClick. The constructor must run before the activity touches those fields. unbind reverses
 * every assignment and listener, and it can run only once per binding.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.eltavik.cardpass.R;

/**
 * 虚拟卡申请页面
 */

public class ApplyCultureXuniCardActivity_ViewBinding implements Unbinder {
  private ApplyCultureXuniCardActivity target;

  /**
   * These two click targets are kept so unbind can detach their listeners. The activity holds no
   * field for the apply button.
   */
  private View nationTxView;
  private View applyView;

  @UiThread
  public ApplyCultureXuniCardActivity_ViewBinding(ApplyCultureXuniCardActivity target, View source) {
    this.target = target;


    // If a required view is missing or has the wrong type, this lookup throws, and the description
    // string names the field in the error.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager,
        "field 'viewpager'", UltraViewPager.class);
    target.card_type_tx = Utils.findRequiredViewAsType(source, R.id.card_type_tx,
        "field 'card_type_tx'", TextView.class);
    target.card_des = Utils.findRequiredViewAsType(source, R.id.card_des,
        "field 'card_des'", TextView.class);
    // The nation view is both a bound field and a click target, so it is found once as a plain
    // View and then cast, which lets the same instance serve both roles.
    nationTxView = Utils.findRequiredView(source, R.id.nation_tx,
        "field 'nation_tx' and method 'onClick'");
    target.nation_tx = Utils.castView(nationTxView, R.id.nation_tx,
        "field 'nation_tx'", TextView.class);
    // The debouncing listener filters rapid repeat taps, so one burst of taps reaches onClick only
    // once.
    nationTxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sex_group = Utils.findRequiredViewAsType(source, R.id.sex_group,
        "field 'sex_group'", RadioGroup.class);
    target.charge_recyclerview = Utils.findRequiredViewAsType(source, R.id.charge_recyclerview,
        "field 'charge_recyclerview'", RecyclerView.class);
    applyView = Utils.findRequiredView(source, R.id.apply,
        "method 'onClick'");
    applyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCultureXuniCardActivity target = this.target;
    // A second unbind fails fast here instead of acting on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.card_type_tx = null;
    target.card_des = null;
    target.nation_tx = null;
    target.sex_group = null;
    target.charge_recyclerview = null;

    // The listeners are removed before the views are dropped, so the anonymous classes no longer
    // hold the activity through the view tree.
    nationTxView.setOnClickListener(null);
    nationTxView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
