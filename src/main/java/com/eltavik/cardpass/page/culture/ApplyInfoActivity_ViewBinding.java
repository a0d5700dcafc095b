/*
 * Assigns the application-info page's five text views and its call row from the source view
 * hierarchy, and clears all six on unbind. No click listeners are set here, because the activity
 * wires the call row itself in initViews. Bind must finish before loadData's callback writes to
 * these views, or the callback would hit null fields.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

/**
 * 申请领卡信息
 */
public class ApplyInfoActivity_ViewBinding implements Unbinder {
  private ApplyInfoActivity target;

  @UiThread
  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target, View source) {
    this.target = target;


    // Each lookup throws if its view is missing from the layout or has a different type, and the
    // error names the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name,
        "field 'name'", TextView.class);
    target.id_num = Utils.findRequiredViewAsType(source, R.id.id_num,
        "field 'id_num'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone,
        "field 'phone'", TextView.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type,
        "field 'card_type'", TextView.class);
    target.valid = Utils.findRequiredViewAsType(source, R.id.valid,
        "field 'valid'", TextView.class);
    target.call_phone_lin = Utils.findRequiredViewAsType(source, R.id.call_phone_lin,
        "field 'call_phone_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyInfoActivity target = this.target;
    // unbind may run once. A second call throws because target has already been cleared.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.id_num = null;
    target.phone = null;
    target.card_type = null;
    target.valid = null;
    target.call_phone_lin = null;
  }
}
