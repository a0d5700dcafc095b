/*
 * Base for dialogs that show themselves from their constructor; show() then applies the subclass
 * layout, cancelability and a full-width, wrap-height window.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import com.eltavik.cardpass.R;

public abstract class BaseDialog extends Dialog {
    /**
     * Skips showing when the activity is finishing, so no layout is applied in that case.
     */
    protected BaseDialog(Activity context,int res) {
        super(context, res);
        if (context.isFinishing()) {
            return;
        }
        show();
    }

    protected BaseDialog(Activity context) {
        super(context, R.style.dialog);
        show();
    }

    protected void initView() {
        Window win = this.getWindow();

        win.setContentView(getLayout());
        setCancelable(cancelAble());
        WindowManager.LayoutParams lp;
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        initView();
    }

    /**
     * Called during the base constructor, before subclass fields are set, so implementations must
     * not read their own fields.
     */
    protected abstract int getLayout();

    protected abstract boolean cancelAble();

}
