/*
 * Binds HsAuthActivity's two edit fields and two clear buttons, and routes clicks on both clear
 * buttons and the submit view to target.onClick. Each listener is a DebouncingOnClickListener,
 * which drops clicks that arrive too close together. The clickable views are kept in fields so
 * unbind can remove their listeners, and unbind throws IllegalStateException if it has already
 * run.
 */
package com.eltavik.cardpass.page.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class HsAuthActivity_ViewBinding implements Unbinder {
  private HsAuthActivity target;

  private View viewDeleteRela;

  private View viewDeleteRela2;

  private View viewSubmit;

  @UiThread
  public HsAuthActivity_ViewBinding(final HsAuthActivity target, View source) {
    this.target = target;

    View view;
    target.card_edit = Utils.findRequiredViewAsType(source, R.id.card_edit, "field 'card_edit'", EditText.class);
    target.id_edit = Utils.findRequiredViewAsType(source, R.id.id_edit, "field 'id_edit'", EditText.class);
    // A single lookup serves both the field cast and the listener, so each clear button is found
    // only once.
    view = Utils.findRequiredView(source, R.id.delete_rela, "field 'delete_rela' and method 'onClick'");
    target.delete_rela = Utils.castView(view, R.id.delete_rela, "field 'delete_rela'", RelativeLayout.class);
    viewDeleteRela = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_rela_2, "field 'delete_rela_2' and method 'onClick'");
    target.delete_rela_2 = Utils.castView(view, R.id.delete_rela_2, "field 'delete_rela_2'", RelativeLayout.class);
    viewDeleteRela2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Submit has no field on the activity, only the click method, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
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
    HsAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_edit = null;
    target.id_edit = null;
    target.delete_rela = null;
    target.delete_rela_2 = null;

    // Removing the listeners stops these views from holding handlers that call into the released
    // activity.
    viewDeleteRela.setOnClickListener(null);
    viewDeleteRela = null;
    viewDeleteRela2.setOnClickListener(null);
    viewDeleteRela2 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
