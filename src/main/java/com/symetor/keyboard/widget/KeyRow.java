package com.symetor.keyboard.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One horizontal row of keys; each key takes the width share given by its weight.
 */
public class KeyRow extends LinearLayout {

    public KeyRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void addKey(KeyButton key) {
        addView(key, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, key.getWeight()));
    }
}
