/*
 * Glide target for HceOpenActivity2's main image that shows whatever drawable loads. When the
 * drawable is a GifDrawable, it also sends it to the activity's handler.
 */
package com.brabetix.baseview.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class HceOpenImageTarget extends SimpleTarget {

    private HceOpenActivity2 activity;

    HceOpenImageTarget(HceOpenActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // The loaded resource is cast to Drawable, so this target only works with drawable loads.
        Drawable drawable = (Drawable) obj;
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            activity.mainImage.setImageDrawable(gifDrawable);
            // The message uses what 2 and carries the GifDrawable as obj for the activity's
            // handler to act on.
            activity.handler.obtainMessage(2, gifDrawable).sendToTarget();
        } else {
            activity.mainImage.setImageDrawable(drawable);
        }
    }
}
