/*
 * Binds and releases the five views of LostCardActivity. The constructor looks up each id under
 * the source view and assigns the typed view to the activity's field. unbind sets those fields
 * back to null so the activity no longer holds them.
 */
package com.eltavik.cardpass.page.cardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class LostCardActivity_ViewBinding implements Unbinder {
  private LostCardActivity target;

  @UiThread
  public LostCardActivity_ViewBinding(LostCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message if the id is absent
    // or the view has another type.
    target.card_no_tx = Utils.findRequiredViewAsType(source, R.id.card_no_tx, "field 'card_no_tx'", TextView.class);
    target.name_tx = Utils.findRequiredViewAsType(source, R.id.name_tx, "field 'name_tx'", TextView.class);
    target.tag_tx = Utils.findRequiredViewAsType(source, R.id.tag_tx, "field 'tag_tx'", TextView.class);
    target.id_edit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'id_edit'", EditText.class);
    target.lost_tx = Utils.findRequiredViewAsType(source, R.id.lost_tx, "field 'lost_tx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LostCardActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_no_tx = null;
    target.name_tx = null;
    target.tag_tx = null;
    target.id_edit = null;
    target.lost_tx = null;
  }
}
