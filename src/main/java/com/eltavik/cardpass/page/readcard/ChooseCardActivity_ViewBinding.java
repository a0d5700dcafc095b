/*
 * Binds ChooseCardActivity's three images and three charge labels, and sends clicks on the dianzi,
 * yuepiao and kongzhong layouts to its onClick through debouncing listeners. The same onClick
 * receives all three clicks and tells them apart by view id. unbind clears the fields and
 * listeners and may run once; a repeat call throws IllegalStateException.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChooseCardActivity_ViewBinding implements Unbinder {
  private ChooseCardActivity target;

  private View dianziView;

  private View yuepiaoView;

  private View kongzhongView;

  @UiThread
  public ChooseCardActivity_ViewBinding(final ChooseCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or has the wrong view type, so
    // renaming a field or an id here breaks the binding at runtime.
    target.dianzi_image = Utils.findRequiredViewAsType(source, R.id.dianzi_image, "field 'dianzi_image'", ImageView.class);
    target.yuepiao_image = Utils.findRequiredViewAsType(source, R.id.yuepiao_image, "field 'yuepiao_image'", ImageView.class);
    target.kongzhong_image = Utils.findRequiredViewAsType(source, R.id.kongzhong_image, "field 'kongzhong_image'", ImageView.class);
    target.dianzi_charge = Utils.findRequiredViewAsType(source, R.id.dianzi_charge, "field 'dianzi_charge'", TextView.class);
    target.yuepiao_charge = Utils.findRequiredViewAsType(source, R.id.yuepiao_charge, "field 'yuepiao_charge'", TextView.class);
    target.kongzhong_charge = Utils.findRequiredViewAsType(source, R.id.kongzhong_charge, "field 'kongzhong_charge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dianzi_layout, "method 'onClick'");
    // Each layout view is kept in a field so that unbind can remove its listener later.
    dianziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuepiao_layout, "method 'onClick'");
    yuepiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kongzhong_layout, "method 'onClick'");
    kongzhongView = view;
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
    ChooseCardActivity target = this.target;
    // The target is nulled first, which makes any second unbind call fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dianzi_image = null;
    target.yuepiao_image = null;
    target.kongzhong_image = null;
    target.dianzi_charge = null;
    target.yuepiao_charge = null;
    target.kongzhong_charge = null;

    // Clearing the listeners drops the layout views' references to the activity after its views
    // are released.
    dianziView.setOnClickListener(null);
    dianziView = null;
    yuepiaoView.setOnClickListener(null);
    yuepiaoView = null;
    kongzhongView.setOnClickListener(null);
    kongzhongView = null;
  }
}
