/*
 * Caches one card row's views; CloudCardAdapter keeps it as the row view's tag.
 */
package com.brabetix.baseview.customviwe;

import android.widget.ImageView;
import android.widget.TextView;

class CardViewHolder {
	ImageView icon;
	TextView name;
	TextView baseFee;
    TextView benefitMsg;
	TextView state;
}
