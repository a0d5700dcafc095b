package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/px conversion, status-bar height, and the screen adaptation that makes the screen width
 * (or height) a fixed number of dp.
 */
public final class DensityUtil {
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    /**
     * Scales the activity's and the application's density so the screen is 360 dp wide (byWidth)
     * or 640 dp high.
     */
    public static void init(Activity activity, boolean byWidth) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = byWidth ? metrics.widthPixels / DESIGN_WIDTH_DP : metrics.heightPixels / DESIGN_HEIGHT_DP;
        float scaledDensity = density * (metrics.scaledDensity / metrics.density);
        for (DisplayMetrics target : new DisplayMetrics[]{metrics, activity.getApplication().getResources().getDisplayMetrics()}) {
            target.density = density;
            target.scaledDensity = scaledDensity;
            target.densityDpi = (int) (160 * density);
        }
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpFloatToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
