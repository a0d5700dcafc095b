/*
 * Butter Knife binding for ChargeDianziActivity. The constructor looks up the four views by id
 * under source and assigns them to the activity's fields, failing if a view is missing or has
 * another type. unbind clears those fields, and it can succeed only once per binding.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChargeDianziActivity_ViewBinding implements Unbinder {
  private ChargeDianziActivity target;

  @UiThread
  public ChargeDianziActivity_ViewBinding(ChargeDianziActivity target, View source) {
    this.target = target;

    target.card_no_tx = Utils.findRequiredViewAsType(source, R.id.card_no_tx, "field 'card_no_tx'", TextView.class);
    target.card_money_tx = Utils.findRequiredViewAsType(source, R.id.card_money_tx, "field 'card_money_tx'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDianziActivity target = this.target;
    // A second call throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_no_tx = null;
    target.card_money_tx = null;
    target.radio_group = null;
    target.card_type = null;
  }
}
