/*
 * A plain View whose measured width follows the parent's measure spec, while its height is forced
 * to the value returned by DensityUtil.getStatusBarHeight.
 */
package com.eltavik.cardpass.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.eltavik.cardpass.helper.DensityUtil;

/**
 * 假的状态栏，状态栏透明用(沉浸式状态栏)
 */

public class FakeStatusBar extends View {
    public FakeStatusBar(Context context) {
        super(context);
    }

    public FakeStatusBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the parent spec first (0 when the spec is UNSPECIFIED), so that
        // getMeasuredWidth can hand it back to super.onMeasure as an EXACTLY spec.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DensityUtil.getStatusBarHeight(getContext()), MeasureSpec.EXACTLY));
    }
}
