/*
 * Connects MineFragment to its layout. The constructor looks up each required view in the source
 * hierarchy, casts it into the matching fragment field, and for clickable ids installs a
 * DebouncingOnClickListener that forwards to target.onClick. Views with click handling are also
 * kept in private fields, including ones with no fragment field, so unbind can detach their
 * listeners. unbind reverses the constructor by nulling the fragment's fields, removing each
 * listener and dropping the view references, and it may be called only once per binding.
 */
package com.eltavik.cardpass.page.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.R;

/**
 * Holds a reference to the fragment from construction until unbind clears it.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks a binding already released.
   */
  private MineFragment target;

  /**
   * Each of these keeps a clicked view so unbind can clear its listener; for recharge, settings,
   * help and the other click-only ids this is the only stored reference.
   */
  private View needLoginView;

  private View hsAuthImgView;

  private View unionAuthImgView;

  private View authLinView;

  private View rechargeView;

  private View settingsView;

  private View helpView;

  private View navigateCardView;

  private View openCardView;

  private View balanceView;

  private View recordView;

  private View scanView;

  private View queryView;

  private View shareView;

  private View aboutView;

  /**
   * Must run on the UI thread. A required id missing from source makes the lookup fail here at
   * bind time instead of leaving a null field to fail later.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // For ids that are both a field and a click target, the view is found once, cast to the field
    // type, then given the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.need_login, "field 'need_login' and method 'onClick'");
    target.need_login = Utils.castView(view, R.id.need_login, "field 'need_login'", TextView.class);
    needLoginView = view;
    // The debouncing wrapper drops rapid repeat taps after one is handled, so a single press opens
    // a single screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tocharge = Utils.findRequiredViewAsType(source, R.id.tocharge, "field 'tocharge'", TextView.class);
    target.yue_tx = Utils.findRequiredViewAsType(source, R.id.yue_tx, "field 'yue_tx'", TextView.class);
    target.text_yuan = Utils.findRequiredViewAsType(source, R.id.text_yuan, "field 'text_yuan'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hs_auth_img, "field 'hs_auth_img' and method 'onClick'");
    target.hs_auth_img = Utils.castView(view, R.id.hs_auth_img, "field 'hs_auth_img'", ImageView.class);
    hsAuthImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.union_auth_img, "field 'union_auth_img' and method 'onClick'");
    target.union_auth_img = Utils.castView(view, R.id.union_auth_img, "field 'union_auth_img'", ImageView.class);
    unionAuthImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.money_num = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'money_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_lin, "field 'auth_lin' and method 'onClick'");
    target.auth_lin = Utils.castView(view, R.id.auth_lin, "field 'auth_lin'", LinearLayout.class);
    authLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lan_auth_img = Utils.findRequiredViewAsType(source, R.id.lan_auth_img, "field 'lan_auth_img'", ImageView.class);
    target.photo_auth_img = Utils.findRequiredViewAsType(source, R.id.photo_auth_img, "field 'photo_auth_img'", ImageView.class);
    // bank_view is declared as a plain View, so it is looked up without a cast.
    target.bank_view = Utils.findRequiredView(source, R.id.bank_view, "field 'bank_view'");
    target.open_china_bank_tx = Utils.findRequiredViewAsType(source, R.id.open_china_bank_tx, "field 'open_china_bank_tx'", TextView.class);
    // Click-only id: the view is found and given a listener but not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "method 'onClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigate_card, "method 'onClick'");
    navigateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_card, "method 'onClick'");
    openCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance, "method 'onClick'");
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "method 'onClick'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a second unbind hits the
    // check and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.need_login = null;
    target.tocharge = null;
    target.yue_tx = null;
    target.text_yuan = null;
    target.phone = null;
    target.user_image = null;
    target.hs_auth_img = null;
    target.union_auth_img = null;
    target.money_num = null;
    target.auth_lin = null;
    target.lan_auth_img = null;
    target.photo_auth_img = null;
    target.bank_view = null;
    target.open_china_bank_tx = null;

    // Removing the listeners stops the views from holding the debouncing wrappers, which reference
    // target; the view fields are then dropped.
    needLoginView.setOnClickListener(null);
    needLoginView = null;
    hsAuthImgView.setOnClickListener(null);
    hsAuthImgView = null;
    unionAuthImgView.setOnClickListener(null);
    unionAuthImgView = null;
    authLinView.setOnClickListener(null);
    authLinView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    navigateCardView.setOnClickListener(null);
    navigateCardView = null;
    openCardView.setOnClickListener(null);
    openCardView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
