/*
 * Base for popups that appear at the bottom of an activity at full width, dimming the activity
 * window while shown. Subclasses supply the layout id and wire their views in initView. The
 * constructor calls both, so they run before any subclass field initializers or constructor body.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.eltavik.cardpass.R;

public abstract class BaseBottomPopUp extends PopupWindow {
    Activity context;
    protected View conentView;


    protected BaseBottomPopUp(final Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null root, so the size comes from the setHeight and setWidth calls below
        // rather than from the layout's own root params.
        conentView = inflater.inflate(getLayoutId(), null);
        setContentView(conentView);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.AnimationPreview);
        setOnDismissListener(() -> {
            WindowManager.LayoutParams lp = context.getWindow()
                    .getAttributes();
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);

        });
        initView(conentView);
    }


    protected abstract int getLayoutId();

    protected abstract void initView(View parent);

    /**
     * Acts as a toggle: a second call while showing dismisses instead. Showing drops the window
     * alpha to 0.4, and the dismiss listener resets it to 1, so every dismissal path undims.
     * Nothing happens once the activity is finishing.
     */
    public BaseBottomPopUp showPopupWindow(View parent) {
        if (!context.isFinishing()) {
            if (!isShowing()) {
                WindowManager.LayoutParams lp = context
                        .getWindow().getAttributes();
                lp.alpha = 0.4f;
                context.getWindow().setAttributes(lp);
                showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            } else {
                dismiss();
            }
        }
        return this;
    }

}
