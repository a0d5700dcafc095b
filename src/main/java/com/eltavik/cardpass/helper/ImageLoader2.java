package com.eltavik.cardpass.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads of an address or a resource into an ImageView, optionally with corners rounded by a
 * radius in dp.
 */
public final class ImageLoader2 {

    public static void load(Context context, String url, ImageView imageView, int radius) {
        loadRounded(context, url, imageView, radius);
    }

    public static void load(Context context, int resId, ImageView imageView, int radius) {
        loadRounded(context, resId, imageView, radius);
    }

    /**
     * Animated resources (GIF) play as they are.
     */
    public static void load(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView, int radius) {
        loadRounded(context, resId, imageView, radius);
    }

    public static void loadRoundImage(Context context, String url, ImageView imageView, int radius) {
        loadRounded(context, url, imageView, radius);
    }

    private static void loadRounded(Context context, Object model, ImageView imageView, int radius) {
        RequestOptions options = radius > 0
                ? new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(context, radius)))
                : new RequestOptions();
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
