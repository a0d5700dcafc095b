package com.eltavik.cardpass.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shows the side pages of a card pager smaller and fainter than the centre one.
 */
public class CardPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        page.setScaleX(1f - (1f - MIN_SCALE) * offset);
        page.setScaleY(1f - (1f - MIN_SCALE) * offset);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
