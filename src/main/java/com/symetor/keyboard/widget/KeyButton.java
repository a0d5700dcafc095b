package com.symetor.keyboard.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/**
 * A keyboard key: shows a label (or an icon with a pressed icon) and carries the value and key code it stands for.
 */
public class KeyButton extends Button {
    private String value;
    private final int code;
    private final float weight;

    public KeyButton(Context context, String label, String value, int code, float weight) {
        super(context);
        this.value = value;
        this.code = code;
        this.weight = weight;
        setText(label);
        setAllCaps(false);
    }

    public KeyButton(Context context, String label, String value, int code, float weight, Drawable icon, Drawable pressedIcon) {
        this(context, label, value, code, weight);
        if (icon != null) {
            StateListDrawable background = new StateListDrawable();
            if (pressedIcon != null) {
                background.addState(new int[]{android.R.attr.state_pressed}, pressedIcon);
            }
            background.addState(new int[]{}, icon);
            setBackground(background);
        }
    }

    /**
     * Sets the label and the value of a character key to the same string.
     */
    public void setKeyText(String text) {
        setText(text);
        value = text;
    }

    public float getWeight() {
        return weight;
    }
}
