// Stand-in for the youth banner 1.x library (not served): only what the app calls.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Pages turn about their vertical middle as they slide, like a tablet's cover. */
public class TabletTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(Math.max(-1f, Math.min(1f, position)) * -30f);
    }
}
