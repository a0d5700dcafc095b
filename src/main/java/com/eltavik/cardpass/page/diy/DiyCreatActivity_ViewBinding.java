/*
 * Attaches DiyCreatActivity's layout views to its fields, routes their taps to its onClick, and
 * reverses both in unbind. The constructor looks up each view by id in source; an absent view
 * makes the lookup throw, with the field or method named in the message. Each of the nine
 * clickable views gets a DebouncingOnClickListener, which drops a further tap that arrives before
 * the main thread has finished handling the previous one. The binder keeps its own reference to
 * every clickable view, because the activity has no field for city_picker, area_picker or submit
 * and unbind needs all of them to clear the listeners.
 */
package com.eltavik.cardpass.page.diy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DiyCreatActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private DiyCreatActivity target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View frontAddBackView;

  private View frontAddView;

  private View backAddBackView;

  private View backAddView;

  private View frontImageView;

  private View backImageView;

  private View cityPickerView;

  private View areaPickerView;

  private View submitView;

  @UiThread
  public DiyCreatActivity_ViewBinding(final DiyCreatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.front_add_back, "field 'front_add_back' and method 'onClick'");
    target.front_add_back = view;
    frontAddBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_add, "field 'front_add' and method 'onClick'");
    target.front_add = view;
    frontAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_add_back, "field 'back_add_back' and method 'onClick'");
    target.back_add_back = view;
    backAddBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_add, "field 'back_add' and method 'onClick'");
    target.back_add = view;
    backAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up as a plain View for the listener, then cast to ImageView for the field; a view of
    // another type in the layout makes castView throw.
    view = Utils.findRequiredView(source, R.id.front_imageview, "field 'front_imageview' and method 'onClick'");
    target.front_imageview = Utils.castView(view, R.id.front_imageview, "field 'front_imageview'", ImageView.class);
    frontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "field 'back_imageview' and method 'onClick'");
    target.back_imageview = Utils.castView(view, R.id.back_imageview, "field 'back_imageview'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text views and the cover view need no listener, so only their fields are set.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.city_name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'city_name'", TextView.class);
    target.area_name = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'area_name'", TextView.class);
    target.back_cover = Utils.findRequiredView(source, R.id.back_cover, "field 'back_cover'");
    // The pickers and submit have no field on the activity; only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.city_picker, "method 'onClick'");
    cityPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_picker, "method 'onClick'");
    areaPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called only once, because a second call finds target null and throws. The activity's
   * view fields become null before the listeners are removed, so the activity must not use any
   * bound view afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiyCreatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.phone = null;
    target.address = null;
    target.city_name = null;
    target.area_name = null;
    target.back_cover = null;
    target.front_add_back = null;
    target.front_add = null;
    target.back_add_back = null;
    target.back_add = null;
    target.front_imageview = null;
    target.back_imageview = null;

    cityPickerView.setOnClickListener(null);
    cityPickerView = null;
    areaPickerView.setOnClickListener(null);
    areaPickerView = null;
    frontAddBackView.setOnClickListener(null);
    frontAddBackView = null;
    frontAddView.setOnClickListener(null);
    frontAddView = null;
    backAddBackView.setOnClickListener(null);
    backAddBackView = null;
    backAddView.setOnClickListener(null);
    backAddView = null;
    frontImageView.setOnClickListener(null);
    frontImageView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
