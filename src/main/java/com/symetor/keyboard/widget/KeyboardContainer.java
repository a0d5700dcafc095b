package com.symetor.keyboard.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base layout of a keyboard: holds its rows and remembers which keys are digit keys and which are letter keys.
 */
public class KeyboardContainer extends LinearLayout {
    private final List<KeyButton> digitKeys = new ArrayList<>();
    private final List<KeyButton> letterKeys = new ArrayList<>();

    public KeyboardContainer(Context context) {
        super(context);
    }

    public void registerDigitKey(KeyButton key) {
        digitKeys.add(key);
    }

    public void registerLetterKey(KeyButton key) {
        letterKeys.add(key);
    }

    /**
     * The letter keys in the order they were registered.
     */
    public List<KeyButton> getLetterKeys() {
        return letterKeys;
    }
}
