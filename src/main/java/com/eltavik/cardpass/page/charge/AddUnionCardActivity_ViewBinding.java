/*
 * Connects AddUnionCardActivity to its layout. The constructor assigns five typed views to the
 * activity's fields and routes clicks on submit_btn to the activity's onClick through a debouncing
 * listener. unbind clears those fields and removes the click listener.
 */
package com.eltavik.cardpass.page.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AddUnionCardActivity_ViewBinding implements Unbinder {
  private AddUnionCardActivity target;

  private View clickView;

  @UiThread
  public AddUnionCardActivity_ViewBinding(AddUnionCardActivity target, View source) {
    this.target = target;

    target.card_edit = Utils.findRequiredViewAsType(source, R.id.card_edit, "field 'card_edit'", EditText.class);
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    target.id_edit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'id_edit'", EditText.class);
    target.send_ver = Utils.findRequiredViewAsType(source, R.id.send_ver, "field 'send_ver'", TextView.class);
    target.vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'vercode'", EditText.class);
    // Kept in a field so that unbind can remove the listener set on it.
    clickView = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a rapid
    // double tap reaches onClick once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUnionCardActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_edit = null;
    target.phone_edit = null;
    target.id_edit = null;
    target.send_ver = null;
    target.vercode = null;

    // Removing the listener drops the listener's reference to the activity along with the view
    // reference below.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
