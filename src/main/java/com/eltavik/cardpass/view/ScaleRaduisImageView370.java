/*
 * An ImageView that sets its height from its width and clips what it draws to a rounded rectangle
 * through a view outline.
 */
package com.eltavik.cardpass.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * Ad image: as high as 370/750 of its width (a 750x370 picture fills it), with rounded corners.
 */
public class ScaleRaduisImageView370 extends ImageView {
    /**
     * The corner radius in dp. The constructor converts it to pixels once using display density,
     * for example 12 px at density 2.0.
     */
    private static final float RADIUS_DP = 6f;

    public ScaleRaduisImageView370(Context context) {
        this(context, null);
    }

    public ScaleRaduisImageView370(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is taken from the view's current size on each call, so the rounding
                // follows the measured box.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape shadows, not the drawn image.
        setClipToOutline(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and integer division truncates. For example, a width of 1080
        // gives 1080 * 370 / 750 = 532.8, so the height is 532.
        setMeasuredDimension(width, width * 370 / 750);
    }
}
