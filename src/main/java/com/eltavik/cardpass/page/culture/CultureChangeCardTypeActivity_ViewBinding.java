/*
 * Connects the activity's six @BindView fields to views found by id under the given root view. A
 * view that is missing or of the wrong type fails with a message naming the field. unbind clears
 * every field again and can be called only once.
 */
package com.eltavik.cardpass.page.culture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class CultureChangeCardTypeActivity_ViewBinding implements Unbinder {
  private CultureChangeCardTypeActivity activity;

  @UiThread public CultureChangeCardTypeActivity_ViewBinding(CultureChangeCardTypeActivity activity, View view) {
    this.activity = activity;
    activity.mIvCultureCard = Utils.findRequiredViewAsType(view, R.id.image, "field 'mIvCultureCard'", ImageView.class);
    activity.mTvCurrentCardType =
        Utils.findRequiredViewAsType(view, R.id.tvCurrentCardType, "field 'mTvCurrentCardType'", TextView.class);
    activity.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", UltraViewPager.class);
    activity.mTvCardTypeTitle =
        Utils.findRequiredViewAsType(view, R.id.tvCardTypeTitle, "field 'mTvCardTypeTitle'", TextView.class);
    activity.mTvCardDescription =
        Utils.findRequiredViewAsType(view, R.id.tvCardDescription, "field 'mTvCardDescription'", TextView.class);
    activity.mTvSubmit = Utils.findRequiredViewAsType(view, R.id.tvSubmit, "field 'mTvSubmit'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    CultureChangeCardTypeActivity activity = this.activity;
    // A second unbind call throws here, because the first call has already set the activity
    // reference to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    // Nulling each field releases the views the activity was holding, so nothing can use them
    // after the binding is cleared.
    activity.mIvCultureCard = null;
    activity.mTvCurrentCardType = null;
    activity.viewpager = null;
    activity.mTvCardTypeTitle = null;
    activity.mTvCardDescription = null;
    activity.mTvSubmit = null;
  }
}
