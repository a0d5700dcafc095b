package com.eltavik.cardpass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The face of a DIY card: as high as a bank-card-sized card (85.6 x 54 mm) of its width.
 */
public class DIYCardImageView extends ImageView {

    public DIYCardImageView(Context context) {
        this(context, null);
    }

    public DIYCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.round(width * 54f / 85.6f));
    }
}
