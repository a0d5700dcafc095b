/*
 * Collects a payment password in a grid input and hands it to a listener. In single mode the first
 * complete entry is passed on and the dialog closes. In double-check mode the first entry is held,
 * the grid is cleared and the user is asked again. A match is passed on and closes the dialog,
 * while a mismatch clears both entries and restarts with a retry message in the mismatch color.
 * Half a second after setup, focus is forced into the grid through a reflective call.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.jungly.gridpasswordview.GridPasswordView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PasswordDialog extends BaseDialog {
    GridPasswordView passwordView;
    TextView title;
    TextView content;
    /**
     * State of the double-check flow: the first entry, and whether the next completed entry is a
     * first entry or a confirming one.
     */
    private String firstTimePassword = "";
    private boolean isFirstTimeInput = true;
    private boolean doubleCheck = false;
    private PasswordEnterListener onEnter;

    public PasswordDialog(Activity context) {
        super(context);
        initDialog();
    }

    public PasswordDialog(Activity context, boolean doubleCheck) {
        super(context);
        this.doubleCheck = doubleCheck;
        initDialog();
    }

    private void initDialog() {
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        passwordView = (GridPasswordView) findViewById(R.id.password);

        // The constructor sets doubleCheck before initDialog runs, so the first-entry prompt
        // appears in double-check mode.
        if (doubleCheck) {
            setTitle(getContext().getString(R.string.account_set_pay_password));
            setContent(getContext().getString(R.string.account_set_pay_password_first_content));
        }
        // Runs 500 ms after setup; any exception from the reflective call is swallowed, leaving
        // focus where it was.
        passwordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setObjectFunction(passwordView);
                } catch (Exception e) {
                }
            }
        }, 500);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                if (doubleCheck) {
                    if (isFirstTimeInput) {
                        firstTimePassword = psw;
                        isFirstTimeInput = false;
                        passwordView.clearPassword();
                        content.setTextColor(getContext().getResources().getColor(R.color.password_content));
                        setTitle(getContext().getString(R.string.account_set_pay_password_enter_again_title));
                        setContent(getContext().getString(R.string.account_set_pay_password_enter_again_content));
                    } else {
                        if (firstTimePassword.equals(psw)) {
                            // With no listener set, a matching entry does nothing and the dialog
                            // stays open.
                            if (onEnter != null) {
                                onEnter.onPasswordEntered(psw);
                                dismiss();
                            }
                        } else {
                            // Resets to the first-entry state, so the next entry starts a new
                            // pair.
                            isFirstTimeInput = true;
                            firstTimePassword = "";
                            passwordView.clearPassword();
                            setTitle(getContext().getString(R.string.account_set_pay_password_enter_again_title));
                            setContent(getContext().getString(R.string.account_set_pay_password_enter_retry_content));
                            content.setTextColor(getContext().getResources().getColor(R.color.password_mismatch));
                        }
                    }
                } else {
                    onEnter.onPasswordEntered(psw);
                    dismiss();
                }
            }
        });
    }

    /**
     * Looks up a no-argument method named forceInputViewGetFocus declared on the object's own
     * runtime class, makes it accessible and calls it. It throws if that class does not declare
     * the method, even if a superclass does.
     */
    public static void setObjectFunction(Object instance)
            throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class cls = instance.getClass();
        Method method = cls.getDeclaredMethod("forceInputViewGetFocus");
        method.setAccessible(true);
        method.invoke(instance);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_password;
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }

    public PasswordDialog setContent(String content) {
        this.content.setText(content);
        this.content.setVisibility(View.VISIBLE);
        return this;
    }

    public PasswordDialog setPassEnterFinishListener(PasswordEnterListener listener) {
        this.onEnter = listener;
        return this;
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle; it sets the custom
     * title view and makes it visible.
     */
    public PasswordDialog setTitle(String title) {
        this.title.setText(title);
        this.title.setVisibility(View.VISIBLE);
        return this;
    }

    public interface PasswordEnterListener {
        void onPasswordEntered(String pass);
    }
}
