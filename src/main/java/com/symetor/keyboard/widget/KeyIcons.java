package com.symetor.keyboard.widget;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads key icons from the package's assets folder.
 */
public class KeyIcons {

    /**
     * Returns the drawable of the named asset, or null when there is no such asset.
     */
    public static Drawable loadDrawable(String assetName) {
        InputStream in = KeyIcons.class.getClassLoader().getResourceAsStream("assets/" + assetName);
        if (in == null) {
            return null;
        }
        try {
            return Drawable.createFromStream(in, assetName);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
