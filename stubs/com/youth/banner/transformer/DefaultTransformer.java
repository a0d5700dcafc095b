// Stand-in for the youth banner 1.x library (not served): only what the app calls.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Pages slide side by side unchanged. */
public class DefaultTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
    }
}
