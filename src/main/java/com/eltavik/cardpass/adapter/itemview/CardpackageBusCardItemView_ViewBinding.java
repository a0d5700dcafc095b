/*
 * Connects a CardpackageBusCardItemView to the views inside a source view, and later breaks that
 * link. The constructor looks up six ids in source and writes each result straight into a
 * package-visible field of the target, casting two of them to TextView. ButterKnife throws if any
 * id is missing.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class CardpackageBusCardItemView_ViewBinding implements Unbinder {
  private CardpackageBusCardItemView target;

  @UiThread
  public CardpackageBusCardItemView_ViewBinding(CardpackageBusCardItemView target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.card_num = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'card_num'", TextView.class);
    target.black_view = Utils.findRequiredView(source, R.id.black_view, "field 'black_view'");
    target.charge = Utils.findRequiredView(source, R.id.charge, "field 'charge'");
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    target.info = Utils.findRequiredView(source, R.id.info, "field 'info'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardpackageBusCardItemView target = this.target;
    // A null target means unbind already ran, so a second call throws here. The target is copied
    // into a local first so its fields can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.card_num = null;
    target.black_view = null;
    target.charge = null;
    target.delete = null;
    target.info = null;
  }
}
