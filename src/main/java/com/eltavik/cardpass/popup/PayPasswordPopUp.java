/*
 * A popup for entering a payment password in a GridPasswordView. The close button dismisses it,
 * and once all digits are entered it dismisses itself and passes the password to PasswordLintener.
 * Half a second after setup, reflection calls the view's forceInputViewGetFocus to pull focus into
 * the input.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.eltavik.cardpass.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 支付密码
 */
public class PayPasswordPopUp extends BasePopUp {

    ImageView close;
    GridPasswordView pswView;

    PasswordLintener lintener;

    public PayPasswordPopUp(Activity context,PasswordLintener lintener) {
        super(context);
        this.lintener=lintener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.popup_password;
    }

    @Override
    public void initView(View parent) {
        close=parent.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pswView=parent.findViewById(R.id.pswView);
        // Any reflection failure is swallowed, so the popup still works, only without the forced
        // focus.
        pswView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setObjectFunction(pswView);
                } catch (Exception e) {

                }
            }
            },500);

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                dismiss();
                // Dismiss runs before the callback, so the listener sees the popup already closed.
                // The listener is read only here, so assigning it after super is enough.
                lintener.onPasswordFinish(psw);
            }
        });
    }

    /**
     * getDeclaredMethod searches only the exact runtime class of obj. setAccessible lets the
     * method be invoked even if it is not public, and each listed exception propagates to the
     * caller.
     */
    public static void setObjectFunction(Object obj) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InvocationTargetException, IllegalAccessException {
        Class cls = obj.getClass();
        Method m = cls.getDeclaredMethod("forceInputViewGetFocus");
        m.setAccessible(true);
        m.invoke(obj);
    }

    public interface PasswordLintener{
        void onPasswordFinish(String psw);
    }
}
