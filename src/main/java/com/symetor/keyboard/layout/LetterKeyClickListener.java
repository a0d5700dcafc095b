package com.symetor.keyboard.layout;

import android.view.View;

import com.symetor.keyboard.widget.KeyButton;

import java.util.Locale;

/**
 * Click handler of the caps key: toggles caps lock and switches every letter key between lower and upper case.
 */
class LetterKeyClickListener implements View.OnClickListener {
    private final LetterKeyboard keyboard;

    LetterKeyClickListener(LetterKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        keyboard.capsLocked = !keyboard.capsLocked;
        for (KeyButton key : keyboard.getLetterKeys()) {
            String text = key.getText().toString();
            key.setKeyText(keyboard.capsLocked ? text.toUpperCase(Locale.ROOT) : text.toLowerCase(Locale.ROOT));
        }
    }
}
