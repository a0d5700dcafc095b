/*
 * Builds a swiping image banner from settings gathered by chained setters. The setters only store
 * values. start() reads them, creates one view per image through the image loader, wraps those
 * views in a pager adapter and rebuilds the dot row. It then schedules playTask on a main-thread
 * handler, and playTask reposts itself for each turn. Set the settings before start(), because
 * changing one later shows only after the next start(). The page-change listener keeps the dots in
 * step with both swipes and auto turns, and detaching from the window cancels the pending turn.
 */
package com.brabetix.baseview.customviwe.vfuchongbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brabetix.baseview.customviwe.vfuchongbanner.holder.ViewHolder;
import com.brabetix.baseview.customviwe.vfuchongbanner.listener.OnIndexChangeListener;
import com.brabetix.baseview.customviwe.vfuchongbanner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a BannerViewPager of the images, bound by the image loader, with an optional row
 * of dots; it turns to the next image every delay while auto-play is on, and a tap on an image
 * reports its index to the banner listener.
 */
public class Banner extends FrameLayout {
    /**
     * Banner style without indicator, and with a dot per image.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    private BannerViewPager viewPager;
    private LinearLayout indicator;
    private ViewHolder imageLoader;
    /**
     * Holds the images as given to setImages. start() makes one page per entry, and an empty list
     * gives no pages, no dots and no auto turns.
     */
    private List<Object> images = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    /**
     * Holds the layout gravity of the dot row, chosen by setIndicatorGravity and applied only in
     * start().
     */
    private int indicatorGravity = Gravity.CENTER;
    private boolean autoPlay = true;
    /**
     * Sets the milliseconds before the first turn after start() and between later turns. It is
     * read again at every repost, so a new value applies from the next turn.
     */
    private int delayTime = 2000;
    private OnIndexChangeListener listener;
    /**
     * Uses the main looper, so playTask always runs on the UI thread, as the pager needs.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves one page forward and wraps to the first page after the last. It then reposts itself,
     * so the chain ends at the first run where autoPlay is off or there are fewer than two images.
     */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1 && autoPlay) {
                // For example, with 3 images and current page 2, (2 + 1) % 3 = 0 takes the banner
                // back to the first image.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    /**
     * The pager fills the frame, and the dot row is drawn over its bottom edge, raised 8dp.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = dp(8);
        addView(indicator, params);
        // Recolours the dots on every page selection, whether from a swipe, a tap-driven scroll or
        // playTask.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setImageLoader(ViewHolder imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        // Copies the caller's list, so later changes to that list do not reach the banner.
        this.images = new ArrayList<Object>(imageUrls);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    /**
     * 5 left, 6 centre, 7 right.
     */
    public Banner setIndicatorGravity(int type) {
        // Any code other than 5 or 7, such as 6 or 0, centres the dots.
        if (type == 5) {
            indicatorGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        } else if (type == 7) {
            indicatorGravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            indicatorGravity = Gravity.CENTER;
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        // Turning this off also stops a running chain at its next run, because playTask checks the
        // flag.
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * The listener receives the index of the tapped image; it is not called on page changes.
     */
    public Banner setOnBannerListener(OnIndexChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the pages and dots from the settings, then starts auto-play.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Drops any pending turn so that calling start() again does not run two chains at once.
        handler.removeCallbacks(playTask);
        final List<View> pages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // The image loader must be set before start() whenever there are images, because it
            // creates and binds every page.
            View page = imageLoader.createView(getContext());
            if (page instanceof ImageView) {
                ((ImageView) page).setScaleType(ImageView.ScaleType.FIT_XY);
            }
            imageLoader.bindView(getContext(), images.get(i), page);
            // Keeps a per-page copy of i, so each click reports its own image index.
            final int index = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIndexChanged(index);
                    }
                }
            });
            pages.add(page);
        }
        // Serves the prebuilt views. Each view is its own key, so isViewFromObject compares
        // identities, and instantiateItem adds the stored view rather than creating one.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Rebuilds the dots on each start() so that their count always matches the pages.
        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity);
        // Shows the dots only for CIRCLE_INDICATOR with at least two pages; one image hides them
        // even in the dot style.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && pages.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        // Colours the dots once with the first dot marked, since they are created without a
        // background.
        selectDot(0);
        // Turns swiping off when there are zero pages or one page.
        viewPager.setScrollable(pages.size() > 1);
        if (autoPlay) {
            handler.postDelayed(playTask, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting turn so that the main-thread handler does not keep turning a
        // banner that is off screen.
        handler.removeCallbacks(playTask);
    }

    /**
     * Gives every dot a new oval drawable: opaque white for the given position and
     * half-transparent white (alpha 0x88) for the others.
     */
    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and rounds to nearest; for example, 6dp at density 2.75 gives 16.5
        // + 0.5 = 17px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
