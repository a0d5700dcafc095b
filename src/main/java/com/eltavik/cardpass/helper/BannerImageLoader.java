/*
 * Banner image loader that shows each path through ImageLoader2, with rounded corners when the
 * radius given at construction is above 0 and plainly otherwise; paths are cast to String.
 */
package com.eltavik.cardpass.helper;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    private int roundRadius;

    public BannerImageLoader(int r) {
        this.roundRadius = r;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if(roundRadius > 0) {
            ImageLoader2.loadRoundImage(context, (String) path, imageView, roundRadius);
        } else {
            ImageLoader2.loadImage(context, (String) path, imageView);
        }
    }

}
