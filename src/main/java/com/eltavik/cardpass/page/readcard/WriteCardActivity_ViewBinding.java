/*
 * Binds WriteCardActivity's annotated view fields: the constructor looks up each view by id in the
 * source view and assigns it to the activity, and unbind clears those fields again.
 */
package com.eltavik.cardpass.page.readcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public class WriteCardActivity_ViewBinding implements Unbinder {
  private WriteCardActivity target;

  @UiThread
  public WriteCardActivity_ViewBinding(WriteCardActivity target, View source) {
    this.target = target;

    target.gif_image = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gif_image'", ImageView.class);
    target.status_tx = Utils.findRequiredViewAsType(source, R.id.status_tx, "field 'status_tx'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.dark_view = Utils.findRequiredView(source, R.id.dark_view, "field 'dark_view'");
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.waveLoadingView, "field 'waveLoadingView'", WaveLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCardActivity target = this.target;
    // unbind works only once: target is nulled first, so a second call throws, and the cleared
    // fields no longer hold the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif_image = null;
    target.status_tx = null;
    target.info = null;
    target.dark_view = null;
    target.waveLoadingView = null;
  }
}
