/*
 * Binds AuthMainActivity's views by id and routes clicks on its three cards to the activity's
 * onClick. The constructor fills the target's fields and keeps each card view so that unbind can
 * later detach its listener. unbind clears both the fields and the listeners, and may run only
 * once.
 */
package com.eltavik.cardpass.pages.mine.account.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AuthMainActivity_ViewBinding implements Unbinder {
  private AuthMainActivity target;

  private View hongshankaCardView;
  private View photoCardView;
  private View unionCardView;

  @UiThread
  public AuthMainActivity_ViewBinding(AuthMainActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole content view;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthMainActivity_ViewBinding(final AuthMainActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view is not a TextView; the quoted string names the field
    // in that failure message.
    target.hongshan_status = Utils.findRequiredViewAsType(source, R.id.hongshan_status, "field 'hongshan_status'", TextView.class);
    target.photo_status = Utils.findRequiredViewAsType(source, R.id.photo_status, "field 'photo_status'", TextView.class);
    target.union_status = Utils.findRequiredViewAsType(source, R.id.union_status, "field 'union_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hongshanka_card, "field 'hongshanka_card' and method 'onClick'");
    target.hongshanka_card = Utils.castView(view, R.id.hongshanka_card, "field 'hongshanka_card'", CardView.class);
    hongshankaCardView = view;
    // DebouncingOnClickListener ignores clicks that follow each other in quick succession before
    // passing the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_card, "field 'photo_card' and method 'onClick'");
    target.photo_card = Utils.castView(view, R.id.photo_card, "field 'photo_card'", CardView.class);
    photoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union_card, "field 'union_card' and method 'onClick'");
    target.union_card = Utils.castView(view, R.id.union_card, "field 'union_card'", CardView.class);
    unionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthMainActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hongshan_status = null;
    target.photo_status = null;
    target.union_status = null;
    target.hongshanka_card = null;
    target.photo_card = null;
    target.union_card = null;

    // Listeners are removed through the views kept here, because the target's card fields were
    // nulled just above.
    hongshankaCardView.setOnClickListener(null);
    hongshankaCardView = null;
    photoCardView.setOnClickListener(null);
    photoCardView = null;
    unionCardView.setOnClickListener(null);
    unionCardView = null;
  }
}
