package com.eltavik.cardpass.page.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.now_version_tx = Utils.findRequiredViewAsType(source, R.id.now_version_tx, "field 'now_version_tx'", TextView.class);
    target.new_version_tx = Utils.findRequiredViewAsType(source, R.id.new_version_tx, "field 'new_version_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.now_version_tx = null;
    target.new_version_tx = null;
  }
}
