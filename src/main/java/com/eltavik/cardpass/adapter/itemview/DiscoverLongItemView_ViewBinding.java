/*
 * Connects four fields of a DiscoverLongItemView (title, watched_num, post_time and image) to the
 * views with those ids in source, and clears them in unbind. Three are stored as TextView and one
 * as ImageView. Each lookup throws through ButterKnife if its id is missing or its view is of
 * another type.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class DiscoverLongItemView_ViewBinding implements Unbinder {
  private DiscoverLongItemView target;

  @UiThread
  public DiscoverLongItemView_ViewBinding(DiscoverLongItemView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.watched_num = Utils.findRequiredViewAsType(source, R.id.watched_num, "field 'watched_num'", TextView.class);
    target.post_time = Utils.findRequiredViewAsType(source, R.id.post_time, "field 'post_time'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverLongItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw at the check above.
    this.target = null;

    target.title = null;
    target.watched_num = null;
    target.post_time = null;
    target.image = null;
  }
}
