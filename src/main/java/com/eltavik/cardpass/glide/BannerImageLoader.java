/*
 * Adapts the banner library's image loader so each banner slide is drawn by GlideTool.load with
 * its path and view.
 */
package com.eltavik.cardpass.glide;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public  class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path,ImageView imageView) {
        GlideTool.load(context, path, imageView);
    }

}
