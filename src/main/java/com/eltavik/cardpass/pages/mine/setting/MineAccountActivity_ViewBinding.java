/*
 * Connects MineAccountActivity to its layout. It looks up the two clickable rows and the phone
 * text view by id under the given root, stores them in the activity's fields, and routes clicks on
 * both rows to the activity's single OnClick handler, which tells them apart by view id. unbind
 * reverses all of this exactly once.
 */
package com.eltavik.cardpass.pages.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class MineAccountActivity_ViewBinding implements Unbinder {
  private MineAccountActivity target;

  private View mineAccountChangePhoneView;
  private View mineAccountChangePasswordView;

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, findRequiredView fails and the description text names
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.mine_account_change_phone, "field 'mine_account_change_phone' and method 'OnClick'");
    target.mine_account_change_phone = Utils.castView(view, R.id.mine_account_change_phone, "field 'mine_account_change_phone'", LinearLayout.class);
    // The view is kept so that unbind can detach its listener later.
    mineAccountChangePhoneView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_account_change_password, "field 'mine_account_change_password' and method 'OnClick'");
    target.mine_account_change_password = Utils.castView(view, R.id.mine_account_change_password, "field 'mine_account_change_password'", LinearLayout.class);
    mineAccountChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The phone text view gets no listener because it is only displayed.
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountActivity target = this.target;
    // A null target marks bindings that were already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_account_change_phone = null;
    target.mine_account_change_password = null;
    target.phonenumber = null;

    // Removing the listeners lets the views stop holding the anonymous classes that reference the
    // activity.
    mineAccountChangePhoneView.setOnClickListener(null);
    mineAccountChangePhoneView = null;
    mineAccountChangePasswordView.setOnClickListener(null);
    mineAccountChangePasswordView = null;
  }
}
