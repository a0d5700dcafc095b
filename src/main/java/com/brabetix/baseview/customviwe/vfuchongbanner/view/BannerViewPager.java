/*
 * ViewPager whose touch handling can be switched off, so the banner stays on its current page. An
 * empty pager declines touches as well.
 */
package com.brabetix.baseview.customviwe.vfuchongbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {
    private boolean scrollable = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollable(boolean zs){
        this.scrollable = zs;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollable) {
            // A pager at item 0 with no child views returns false, so the base pager never handles
            // gestures when it has no pages.
            return getCurrentItem()==0 && getChildCount()==0?false:super.onInterceptTouchEvent(ev);
        } else {
            // Returning false leaves the touch to other views instead of paging.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollable) {
            return getCurrentItem()==0 && getChildCount()==0?false:super.onTouchEvent(ev);
        } else {
            return false;
        }
    }
}
