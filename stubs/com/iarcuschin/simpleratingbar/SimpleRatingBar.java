// Stand-in for SimpleRatingBar (not served): only what the app calls, on the platform's RatingBar.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Stars for a rating; an indicator cannot be changed by touch. */
public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(boolean indicator) {
        setIsIndicator(indicator);
    }
}
