/*
 * Binds a banner page by handing its data string to Glide for the ImageView. When the string is
 * not an http or https address, it is also set on the view directly as a URI.
 */
package com.brabetix.baseview.customviwe.vfuchongbanner.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brabetix.baseview.customviwe.vfuchongbanner.holder.AbstractImageHolder;

public final class UriImageHolder extends AbstractImageHolder {
    @Override
    public final void bindView(Context context, Object data, View view) {
        ImageView imageView = (ImageView) view;
        Glide.with(context).load(data).into(imageView);
        // data must be a String; any other type throws ClassCastException here, after Glide has
        // already been asked to load it.
        Uri uri = Uri.parse((String) data);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            imageView.setImageURI(uri);
        }
    }
}
