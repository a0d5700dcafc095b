/*
 * Base for popups laid over an activity with the window dimmed while they are visible. A popup is
 * placed either at the top, 80dp down, or dropped below an anchor view. The constructor inflates
 * getLayoutId, applies the overridable setHeight and setWidth hooks, then calls initView, all
 * before subclass fields are set.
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

import com.eltavik.cardpass.tools.Tools;

public abstract class BasePopUp extends PopupWindow {
    Activity context;
    View conentView;

    public BasePopUp(final Activity context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(getLayoutId(), null);
        setContentView(conentView);
        // These hooks default to wrap-content height and full width. Subclass overrides run from
        // here, so they must not rely on their own fields.
        setHeight();
        setWidth();
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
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
     * This is a toggle, the same as in the bottom variant: a call while showing dismisses the
     * popup. The dismiss listener puts alpha back from 0.4 to 1.
     */
    public BasePopUp showPopupWindow(View parent) {
        if (!context.isFinishing()) {
            if (!isShowing()) {
                WindowManager.LayoutParams lp = context
                        .getWindow().getAttributes();
                lp.alpha = 0.4f;
                context.getWindow().setAttributes(lp);
                // The 80 is in dp and is converted to pixels, so the gap below the top keeps the
                // same physical size at any screen density.
                showAtLocation(parent,Gravity.TOP, 0, Tools.dip2px(context,80));
            } else {
                dismiss();
            }
        }
        return this;
    }
    /**
     * x and y are dp offsets from the anchor's bottom-left corner, converted to pixels. The toggle
     * and dimming rules are the same as in showPopupWindow.
     */
    public BasePopUp showAsDown(View parent,int x,int y) {

        if (!context.isFinishing()) {
            if (!isShowing()) {
                WindowManager.LayoutParams lp = context
                        .getWindow().getAttributes();
                lp.alpha = 0.4f;
                context.getWindow().setAttributes(lp);
                showAsDropDown(parent,  Tools.dip2px(context,x),Tools.dip2px(context,y));
            } else {
                dismiss();
            }
        }
        return this;
    }

    protected void setHeight() {
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected void setWidth() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns this for chaining. Per PopupWindow, a change made while the popup is showing applies
     * only on the next show or update().
     */
    public BasePopUp setOutDissMiss(boolean outDissMiss){
        setOutsideTouchable(outDissMiss);
        return this;
    }

}
