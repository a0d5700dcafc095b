package com.symetor.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A key with a job inside the keyboard itself (caps, delete); that job runs from its private click listener.
 */
public class FunctionKey extends KeyButton {
    private OnClickListener privateOnClickListener;

    public FunctionKey(Context context, String label, String value, int code, float weight, Drawable icon, Drawable pressedIcon) {
        super(context, label, value, code, weight, icon, pressedIcon);
    }

    public void setPrivateOnClickListener(OnClickListener listener) {
        privateOnClickListener = listener;
    }

    @Override
    public boolean performClick() {
        if (privateOnClickListener != null) {
            privateOnClickListener.onClick(this);
        }
        return super.performClick();
    }
}
