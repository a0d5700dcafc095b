// Stand-in for the youth banner 1.x library (not served): only what the app calls.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** The incoming page grows from the back while the outgoing one shrinks away. */
public class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float height = view.getHeight();
        float width = view.getWidth();
        float scale = Math.min(position < 0 ? 1f : Math.abs(1f - position), 1f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        view.setTranslationX(position < 0 ? width * position : -width * position * 0.25f);
    }
}
