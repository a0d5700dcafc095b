/*
 * Glide target for the card image that resizes the image view to the activity's cardWidth and
 * cardHeight before setting the loaded drawable.
 */
package com.brabetix.baseview.activity;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class MainActivityImageTarget extends SimpleTarget {
    private HceMainActivity activity;

    MainActivityImageTarget(HceMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        Drawable drawable = (Drawable) obj;
        // The cast requires cardImage to sit in a RelativeLayout. The existing params are edited
        // and set again, so the other layout rules are kept.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cardImage.getLayoutParams();
        params.width = activity.cardWidth;
        params.height = activity.cardHeight;
        activity.cardImage.setLayoutParams(params);
        activity.cardImage.setImageDrawable(drawable);
    }
}
