package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Plays a GIF resource in an ImageView.
 */
public final class GifImageLoader {

    public static void load(Activity activity, int resId, ImageView imageView) {
        Glide.with(activity).asGif().load(resId).into(imageView);
    }
}
