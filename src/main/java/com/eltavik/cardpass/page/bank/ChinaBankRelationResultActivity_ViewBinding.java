/*
 * Butter Knife view binding for ChinaBankRelationResultActivity. The constructor resolves the five
 * result TextViews by id and assigns them to the activity's fields. unbind() nulls them and the
 * stored target, and a repeated call throws.
 */
package com.eltavik.cardpass.page.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class ChinaBankRelationResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); that null check is what guards
   * against a second unbind.
   */
  private ChinaBankRelationResultActivity target;

  @UiThread
  public ChinaBankRelationResultActivity_ViewBinding(ChinaBankRelationResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view there is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idNum = Utils.findRequiredViewAsType(source, R.id.idNum, "field 'idNum'", TextView.class);
    target.one_bank_card = Utils.findRequiredViewAsType(source, R.id.one_bank_card, "field 'one_bank_card'", TextView.class);
    target.second_bank_card = Utils.findRequiredViewAsType(source, R.id.second_bank_card, "field 'second_bank_card'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChinaBankRelationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields, so a failed second call leaves nothing
    // half-reset.
    this.target = null;

    target.name = null;
    target.idNum = null;
    target.one_bank_card = null;
    target.second_bank_card = null;
    target.result = null;
  }
}
