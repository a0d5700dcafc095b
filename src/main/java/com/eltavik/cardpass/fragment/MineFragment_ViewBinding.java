/*
 * Binds MineFragment's views to its fields and click handlers through ButterKnife's Utils, and
 * undoes that binding in unbind. The constructor looks up each required view in source, casts it
 * to the declared type and stores it in the matching target field. For each clickable view it also
 * keeps the view in a private field and attaches a DebouncingOnClickListener that forwards the
 * click to onClickIfLogin, onClickIsLoginAndIdenfiy or onClick on the target. unbind is meant to
 * run once after the constructor: it nulls the target's fields and detaches every listener, and a
 * second call throws.
 */
package com.eltavik.cardpass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared, which is what unbind
   * checks.
   */
  private MineFragment target;

  /**
   * Keeps the user_info_lin view so unbind can remove its listener; each of the other View fields
   * does the same for one clickable view.
   */
  private View view2131296761;

  private View view2131296559;

  private View view2131296551;

  private View view2131296552;

  private View view2131296261;

  private View view2131296560;

  private View view2131296545;

  private View view2131296558;

  private View view2131296380;

  private View view2131296547;

  private View view2131296550;

  private View view2131296544;

  /**
   * Holds the mine_card_package view, the only clickable view here that has no matching target
   * field, so this reference exists only for removing its listener.
   */
  private View view2131296546;

  /**
   * Runs the lookups in sequence, and a missing id or a view of the wrong type makes the
   * constructor fail before the later views are bound. There are 13 click bindings: 7 go to
   * onClickIsLoginAndIdenfiy, 5 to onClickIfLogin and 1 to onClick.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Looks the view up and casts it in one call; views with no click handler are bound this way
    // and get no private View field.
    target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", CircleImageView.class);
    // Views with a handler are fetched untyped first, so the same reference can be cast for the
    // field and also kept for the listener. The description string is what the lookup reports if
    // the id is not found in source.
    view = Utils.findRequiredView(source, R.id.user_info_lin, "field 'user_info_lin' and method 'onClickIfLogin'");
    target.user_info_lin = Utils.castView(view, R.id.user_info_lin, "field 'user_info_lin'", LinearLayout.class);
    view2131296761 = view;
    // ButterKnife's debouncing listener filters rapid repeat taps, so a quick double tap reaches
    // onClickIfLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIfLogin(p0);
      }
    });
    // The wallet, order, wallet-manage, card-manage, diy, jubao and card-package rows all forward
    // to onClickIsLoginAndIdenfiy, and the target tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.mine_wallet, "field 'mine_wallet' and method 'onClickIsLoginAndIdenfiy'");
    target.mine_wallet = Utils.castView(view, R.id.mine_wallet, "field 'mine_wallet'", LinearLayout.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "field 'mine_order' and method 'onClickIsLoginAndIdenfiy'");
    target.mine_order = Utils.castView(view, R.id.mine_order, "field 'mine_order'", LinearLayout.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mine_setting' and method 'onClickIfLogin'");
    target.mine_setting = Utils.castView(view, R.id.mine_setting, "field 'mine_setting'", LinearLayout.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIfLogin(p0);
      }
    });
    // login_lin, user_name_lin and username are display-only bindings with no listener.
    target.login_lin = Utils.findRequiredViewAsType(source, R.id.login_lin, "field 'login_lin'", LinearLayout.class);
    target.user_name_lin = Utils.findRequiredViewAsType(source, R.id.user_name_lin, "field 'user_name_lin'", LinearLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // about is the only view routed to the plain onClick handler.
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClick'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", LinearLayout.class);
    view2131296261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_integral = Utils.findRequiredViewAsType(source, R.id.mine_integral, "field 'mine_integral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_wallet_manage, "field 'mine_wallet_manage' and method 'onClickIsLoginAndIdenfiy'");
    target.mine_wallet_manage = Utils.castView(view, R.id.mine_wallet_manage, "field 'mine_wallet_manage'", LinearLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_card_manage, "field 'mine_card_manage' and method 'onClickIsLoginAndIdenfiy'");
    target.mine_card_manage = Utils.castView(view, R.id.mine_card_manage, "field 'mine_card_manage'", LinearLayout.class);
    view2131296545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share, "field 'mine_share' and method 'onClickIfLogin'");
    target.mine_share = Utils.castView(view, R.id.mine_share, "field 'mine_share'", LinearLayout.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIfLogin(p0);
      }
    });
    // Bound as the support SwipeRefreshLayout; no refresh listener is attached here.
    target.id_swipe_ly = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'id_swipe_ly'", SwipeRefreshLayout.class);
    // Unlike the other clickable rows, check_permission is cast to a TextView, so its field type
    // must stay TextView or the cast fails.
    view = Utils.findRequiredView(source, R.id.check_permission, "field 'check_permission' and method 'onClickIfLogin'");
    target.check_permission = Utils.castView(view, R.id.check_permission, "field 'check_permission'", TextView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIfLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_diy, "field 'mine_diy' and method 'onClickIsLoginAndIdenfiy'");
    target.mine_diy = Utils.castView(view, R.id.mine_diy, "field 'mine_diy'", LinearLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jubao, "field 'mine_jubao' and method 'onClickIsLoginAndIdenfiy'");
    target.mine_jubao = Utils.castView(view, R.id.mine_jubao, "field 'mine_jubao'", LinearLayout.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_auth, "field 'mine_auth' and method 'onClickIfLogin'");
    target.mine_auth = Utils.castView(view, R.id.mine_auth, "field 'mine_auth'", LinearLayout.class);
    view2131296544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIfLogin(p0);
      }
    });
    // The description names only the method because there is no target field to assign for
    // mine_card_package.
    view = Utils.findRequiredView(source, R.id.mine_card_package, "method 'onClickIsLoginAndIdenfiy'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsLoginAndIdenfiy(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a double unbind: the second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a later unbind hits the guard above.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, so the fragment no longer
    // holds on to the views this binding found.
    target.user_image = null;
    target.user_info_lin = null;
    target.mine_wallet = null;
    target.mine_order = null;
    target.mine_setting = null;
    target.login_lin = null;
    target.user_name_lin = null;
    target.username = null;
    target.about = null;
    target.mine_integral = null;
    target.mine_wallet_manage = null;
    target.mine_card_manage = null;
    target.mine_share = null;
    target.id_swipe_ly = null;
    target.check_permission = null;
    target.mine_diy = null;
    target.mine_jubao = null;
    target.mine_auth = null;

    // Removing each listener drops the anonymous listener, which captured target, from the view.
    // The view reference is then nulled too.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296261.setOnClickListener(null);
    view2131296261 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296544.setOnClickListener(null);
    view2131296544 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
