// Stand-in for the UltraViewPager library (not served): only what the app calls.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A ViewPager whose pages may be narrower than the pager (multi screen), with a fixed page
 * width/height ratio, an optional endless loop, auto scroll and a dot indicator.
 */
public class UltraViewPager extends RelativeLayout {
    public enum ScrollMode { HORIZONTAL, VERTICAL }

    public enum Orientation { HORIZONTAL, VERTICAL }

    private static final int INFINITE_RATIO = 400;

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private UltraViewPagerIndicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private float multiScreen = 1f;
    private double itemRatio = Double.NaN;
    private boolean infiniteLoop;
    private int autoScrollInterval;
    private final PagerAdapter wrapper = new PagerAdapter() {
        @Override
        public int getCount() {
            int n = getRealCount();
            return infiniteLoop && n > 1 ? n * INFINITE_RATIO : n;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, position % getRealCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, position % getRealCount(), object);
        }

        @Override
        public float getPageWidth(int position) {
            return multiScreen;
        }
    };
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
            if (indicator != null) {
                indicator.invalidate();
            }
        }
    };
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int count = wrapper.getCount();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next < count ? next : 0);
            }
            postDelayed(this, autoScrollInterval);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.invalidate();
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(toReal(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private int toReal(int position) {
        int n = getRealCount();
        return n > 0 ? position % n : position;
    }

    int getRealCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public int getCurrentItem() {
        return toReal(viewPager.getCurrentItem());
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        viewPager.setAdapter(wrapper);
        if (infiniteLoop && getRealCount() > 1) {
            viewPager.setCurrentItem(getRealCount() * INFINITE_RATIO / 2, false);
        }
    }

    /** Only horizontal scrolling is done. */
    public void setScrollMode(ScrollMode scrollMode) {
        // The library's UltraViewPager can also scroll vertically, while this stub throws for any
        // mode but HORIZONTAL.
        if (scrollMode != ScrollMode.HORIZONTAL) {
            throw new UnsupportedOperationException("vertical scroll mode");
        }
    }

    /** Each page takes this share (0..1] of the pager's width. */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        wrapper.notifyDataSetChanged();
    }

    /** The height is the page width divided by this ratio, unless the layout fixes it. */
    public void setItemRatio(double ratio) {
        itemRatio = ratio;
        requestLayout();
    }

    public void setInfiniteLoop(boolean enable) {
        infiniteLoop = enable;
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public void setAutoScroll(int intervalInMillis) {
        autoScrollInterval = intervalInMillis;
        removeCallbacks(autoScroll);
        if (intervalInMillis > 0) {
            postDelayed(autoScroll, intervalInMillis);
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public IUltraIndicatorBuilder initIndicator() {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = new UltraViewPagerIndicator(getContext(), this);
        return indicator;
    }

    public IUltraIndicatorBuilder getIndicator() {
        return indicator;
    }

    void attachIndicator(UltraViewPagerIndicator built) {
        if (built.getParent() == null) {
            addView(built, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        built.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!Double.isNaN(itemRatio) && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * multiScreen / itemRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScroll(autoScrollInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
