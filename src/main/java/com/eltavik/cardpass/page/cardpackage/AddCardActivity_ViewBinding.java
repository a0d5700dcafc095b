/*
 * Connects AddCardActivity to its layout. The constructor looks up the three text fields by id and
 * stores them in the activity, then gives each of the five clickable views a listener that
 * forwards the click to target.onClick. Each clickable view is kept in a field so that unbind can
 * later detach its listener and drop the reference. unbind works once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.eltavik.cardpass.page.cardpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings are gone.
   */
  private AddCardActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the four fields below do the same
   * for the other clickable views.
   */
  private View view2131231469;

  private View view2131231470;

  private View view2131231471;

  private View view2131231472;

  private View view2131231462;

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText, and the quoted
    // field name appears in the message.
    target.card_no_edit = Utils.findRequiredViewAsType(source, R.id.card_no_edit, "field 'card_no_edit'", EditText.class);
    target.id_no_edit = Utils.findRequiredViewAsType(source, R.id.id_no_edit, "field 'id_no_edit'", EditText.class);
    target.tag_edit = Utils.findRequiredViewAsType(source, R.id.tag_edit, "field 'tag_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_no_history, "method 'onClick'");
    view2131231469 = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_no_history, "method 'onClick'");
    view2131231470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_history_1, "method 'onClick'");
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_history_2, "method 'onClick'");
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Submit shares the same onClick as the history rows; the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_no_edit = null;
    target.id_no_edit = null;
    target.tag_edit = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231470.setOnClickListener(null);
    view2131231470 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
  }
}
