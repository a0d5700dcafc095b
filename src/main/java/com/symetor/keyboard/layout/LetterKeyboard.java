/*
 * Builds an on-screen letter keyboard as four rows of keys: the ten digits on top, then three
 * letter rows in QWERTY order. A caps key leads the second letter row, and the bottom row starts
 * with space and ends with delete. The constructor walks two string arrays with running index
 * counters. Each entry becomes a key whose label and value are the same string, is registered by
 * kind (digit or letter), and is added to the current row. Each row is added to the container once
 * its keys are in place. Only the caps key gets a listener, attached after all four rows exist.
 */
package com.symetor.keyboard.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;

import com.symetor.keyboard.widget.FunctionKey;
import com.symetor.keyboard.widget.KeyButton;
import com.symetor.keyboard.widget.KeyIcons;
import com.symetor.keyboard.widget.KeyRow;
import com.symetor.keyboard.widget.KeyboardContainer;

public class LetterKeyboard extends KeyboardContainer {
    /**
     * The constructor reads these strictly in sequence: 10 for the first letter row, 9 for the
     * second and 7 for the third, using all 26 entries. Changing a row's contents means changing
     * both this order and the number of key blocks in that row.
     */
    private String[] letterKeys = {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m"};
    /**
     * Read in order by the top row, so "0" at index 9 becomes the rightmost digit key.
     */
    private String[] digitKeys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    /**
     * Next unread positions in letterKeys and digitKeys; each key creation advances one of them by
     * exactly one.
     */
    int letterIndex = 0;
    int digitIndex = 0;

    boolean capsLocked = false;

    public LetterKeyboard(Context context) {
        super(context);

        setOrientation(1);

        // Reset to 0 so the first key of each kind reads index 0. Every later key depends on the
        // previous post-increment having moved the counter on.
        letterIndex = 0;
        digitIndex = 0;

        // create keys; each key uses the same string as label and value
        KeyRow line0 = new KeyRow(getContext());

        // button 1
        KeyButton button01 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        // The call above reads digitKeys[digitIndex] twice in one argument list. Java evaluates
        // arguments left to right, so label and value both use index 0 and digitIndex becomes 1
        // only after the second read, giving a key labelled and valued "1".
        registerDigitKey(button01);
        line0.addKey(button01);

        // button 2
        KeyButton button02 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button02);
        line0.addKey(button02);

        // button 3
        KeyButton button03 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button03);
        line0.addKey(button03);

        // button 4
        KeyButton button04 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button04);
        line0.addKey(button04);

        // button 5
        KeyButton button05 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button05);
        line0.addKey(button05);

        // button 6
        KeyButton button06 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button06);
        line0.addKey(button06);

        // button 7
        KeyButton button07 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button07);
        line0.addKey(button07);

        // button 8
        KeyButton button08 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button08);
        line0.addKey(button08);

        // button 9
        KeyButton button09 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        registerDigitKey(button09);
        line0.addKey(button09);

        // button 0
        KeyButton button00 = new KeyButton(getContext(), digitKeys[digitIndex], digitKeys[digitIndex++], 0, 1.0f);
        // digitIndex was 9 here, so this key is "0" and digitIndex ends at 10, the array length.
        // Another digit key in this row would throw ArrayIndexOutOfBoundsException.
        registerDigitKey(button00);
        line0.addKey(button00);

        // The row is added only after its ten keys, and the container's child order follows these
        // addView calls, so this becomes the first row.
        addView(line0);

        KeyRow line1 = new KeyRow(getContext());

        // button 1
        KeyButton buttonq = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        // Same left-to-right evaluation as the digit row: letterIndex 0 gives the "q" key and
        // leaves letterIndex at 1.
        registerLetterKey(buttonq);
        line1.addKey(buttonq);

        // button 2
        KeyButton buttonw = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonw);
        line1.addKey(buttonw);

        // button 3
        KeyButton buttone = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttone);
        line1.addKey(buttone);

        // button 4
        KeyButton buttonr = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonr);
        line1.addKey(buttonr);

        // button 5
        KeyButton buttont = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttont);
        line1.addKey(buttont);

        // button 6
        KeyButton buttony = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttony);
        line1.addKey(buttony);

        // button 7
        KeyButton buttonu = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonu);
        line1.addKey(buttonu);

        // button 8
        KeyButton buttoni = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttoni);
        line1.addKey(buttoni);

        // button 9
        KeyButton buttono = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttono);
        line1.addKey(buttono);

        // button 0
        KeyButton buttonp = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        // "p" is index 9, leaving letterIndex at 10 so the next letter row begins at "a".
        registerLetterKey(buttonp);
        line1.addKey(buttonp);

        addView(line1);

        KeyRow line2 = new KeyRow(getContext());

        // button 大写
        Drawable up = KeyIcons.loadDrawable("up_case.png");
        Drawable upPress = KeyIcons.loadDrawable("up_case_press.png");
        // The caps key has an empty label and a null value and is given the two drawables loaded
        // above. It is passed 115 in the argument slot where character keys pass 0 and the delete
        // key passes KeyEvent.KEYCODE_DEL. It is not registered as a letter key.
        FunctionKey buttonUp = new FunctionKey(getContext(), "", null, 115, 1.0f, up, upPress);
        // Added before any letter of this row.
        line2.addKey(buttonUp);

        // button 1
        KeyButton buttona = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        // letterIndex is 10 here, so this key is "a"; this row's nine letters take indices 10
        // through 18.
        registerLetterKey(buttona);
        line2.addKey(buttona);

        // button 2
        KeyButton buttons = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttons);
        line2.addKey(buttons);

        // button 3
        KeyButton buttond = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttond);
        line2.addKey(buttond);

        // button 4
        KeyButton buttonf = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonf);
        line2.addKey(buttonf);

        // button 5
        KeyButton buttong = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttong);
        line2.addKey(buttong);

        // button 6
        KeyButton buttonh = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonh);
        line2.addKey(buttonh);

        // button 7
        KeyButton buttonj = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonj);
        line2.addKey(buttonj);

        // button 8
        KeyButton buttonk = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonk);
        line2.addKey(buttonk);

        // button 9
        KeyButton buttonl = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonl);
        line2.addKey(buttonl);

        // "l" at index 18 was the last key of this row, so letterIndex leaves it at 19.
        addView(line2);

        KeyRow line3 = new KeyRow(getContext());

        // button space
        Drawable space = KeyIcons.loadDrawable("letter_space.png");
        Drawable spacePress = KeyIcons.loadDrawable("letter_space_press.png");
        // The space key has an empty label, the value " " and its own pair of drawables. Like
        // delete it gets 0.95f where character keys get 1.0f, and 62 in the slot where they get 0.
        // It goes through neither register call.
        KeyButton buttonSpace = new KeyButton(getContext(), "", " ", 62, 0.95f, space, spacePress);
        line3.addKey(buttonSpace);

        // button 1
        KeyButton buttonz = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        // letterIndex is 19 here, so the bottom row's letters begin with "z".
        registerLetterKey(buttonz);
        line3.addKey(buttonz);

        // button 2
        KeyButton buttonx = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonx);
        line3.addKey(buttonx);

        // button 3
        KeyButton buttonc = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonc);
        line3.addKey(buttonc);

        // button 4
        KeyButton buttonv = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonv);
        line3.addKey(buttonv);

        // button 5
        KeyButton buttonb = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonb);
        line3.addKey(buttonb);

        // button 6
        KeyButton buttonn = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonn);
        line3.addKey(buttonn);

        // button 7
        KeyButton buttonm = new KeyButton(getContext(), letterKeys[letterIndex], letterKeys[letterIndex++], 0, 1.0f);
        registerLetterKey(buttonm);
        // "m" is index 25, the last entry; letterIndex ends at 26, so any further letter key would
        // read past the end of letterKeys.
        line3.addKey(buttonm);

        // button delete
        Drawable delete = KeyIcons.loadDrawable("letter_delete.png");
        Drawable deletePress = KeyIcons.loadDrawable("letter_delete_press.png");
        // The delete key has a null value, KeyEvent.KEYCODE_DEL in the code slot and 0.95f like
        // space. It is added after "m", so it ends the bottom row.
        FunctionKey buttonDel = new FunctionKey(getContext(), "", null, KeyEvent.KEYCODE_DEL, 0.95f, delete, deletePress);
        line3.addKey(buttonDel);

        // This is the last row. After it, only the caps key receives a listener, which is built
        // with this keyboard instance and attached once every row and registration is complete.
        addView(line3);

        // private listener
        buttonUp.setPrivateOnClickListener(new LetterKeyClickListener(this));

    }
}
