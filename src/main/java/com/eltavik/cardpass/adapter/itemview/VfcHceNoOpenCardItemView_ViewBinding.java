/*
 * Attaches the two tappable areas of the not-opened card page by id, and detaches them on unbind.
 * Both are held as plain Views, so only their presence is checked. After one unbind the target is
 * null, and a second call throws.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class VfcHceNoOpenCardItemView_ViewBinding implements Unbinder {
  private VfcHceNoOpenCardItemView target;

  @UiThread
  public VfcHceNoOpenCardItemView_ViewBinding(VfcHceNoOpenCardItemView target, View source) {
    this.target = target;

    // If either id is absent the lookup throws, and the quoted field name appears in that error.
    target.open_hsView = Utils.findRequiredView(source, R.id.open_hsView, "field 'open_hsView'");
    target.open_subway = Utils.findRequiredView(source, R.id.open_subway, "field 'open_subway'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VfcHceNoOpenCardItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.open_hsView = null;
    target.open_subway = null;
  }
}
