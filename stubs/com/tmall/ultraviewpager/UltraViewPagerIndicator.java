// Stand-in for the UltraViewPager library (not served): only what the app calls.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

/** Draws one dot per page over the pager, the current page's dot in the focus colour. */
public class UltraViewPagerIndicator extends View implements IUltraIndicatorBuilder {
    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int focusColor = Color.WHITE;
    private int normalColor = Color.GRAY;
    private int radius;
    private int indicatorPadding;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int marginLeft, marginTop, marginRight, marginBottom;
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;

    public UltraViewPagerIndicator(Context context, UltraViewPager pager) {
        super(context);
        this.pager = pager;
        radius = (int) (4 * getResources().getDisplayMetrics().density);
        indicatorPadding = radius;
    }

    @Override
    public IUltraIndicatorBuilder setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setIndicatorPadding(int indicatorPadding) {
        this.indicatorPadding = indicatorPadding;
        return this;
    }

    @Override
    public IUltraIndicatorBuilder setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    @Override
    public void build() {
        pager.attachIndicator(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager.getRealCount();
        if (count < 2) {
            return;
        }
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        int step = 2 * radius + indicatorPadding;
        int length = count * step - indicatorPadding;
        int w = horizontal ? length : 2 * radius;
        int h = horizontal ? 2 * radius : length;
        int horizontalGravity = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = horizontalGravity == Gravity.LEFT ? marginLeft
                : horizontalGravity == Gravity.RIGHT ? getWidth() - marginRight - w
                : (getWidth() - w) / 2f + marginLeft - marginRight;
        float y = verticalGravity == Gravity.TOP ? marginTop
                : verticalGravity == Gravity.BOTTOM ? getHeight() - marginBottom - h
                : (getHeight() - h) / 2f + marginTop - marginBottom;
        int current = pager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? focusColor : normalColor);
            float cx = x + radius + (horizontal ? i * step : 0);
            float cy = y + radius + (horizontal ? 0 : i * step);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
