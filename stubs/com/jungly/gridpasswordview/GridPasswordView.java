// Stand-in for the GridPasswordView library (not served): only what the app calls.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of cells, one per password digit, fed by an input field: each typed digit shows as a dot
 * in the next cell; the full length reports onInputFinish.
 */
public class GridPasswordView extends LinearLayout {
    private static final int DEFAULT_PASSWORD_LENGTH = 6;
    private static final String PASSWORD_TRANSFORMATION = "●";

    /**
     * The length is fixed at six and the layout attributes are never read, whereas the library
     * takes it from the gpvPasswordLength attribute and uses six only as the default.
     */
    private final int passwordLength = DEFAULT_PASSWORD_LENGTH;
    private final EditText inputView;
    private final TextView[] cells = new TextView[passwordLength];
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        inputView.setCursorVisible(false);
        inputView.setAlpha(0f);
        addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < passwordLength; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < passwordLength; i++) {
                    cells[i].setText(i < psw.length() ? PASSWORD_TRANSFORMATION : "");
                }
                if (listener != null) {
                    listener.onTextChanged(psw);
                    if (psw.length() == passwordLength) {
                        listener.onInputFinish(psw);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forceInputViewGetFocus();
            }
        });
    }

    /** Focuses the input field and shows the soft keyboard. */
    private void forceInputViewGetFocus() {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clearPassword() {
        inputView.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public interface OnPasswordChangedListener {
        /** Called on every change of the password. */
        void onTextChanged(String psw);

        /** Called when all the cells are filled. */
        void onInputFinish(String psw);
    }
}
