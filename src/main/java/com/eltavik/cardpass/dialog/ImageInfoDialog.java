/*
 * Shows a full-screen, cancelable dialog with an image and an optional text line, and loads the
 * image each time it appears. The with* methods return the dialog so callers can chain them before
 * show. show does nothing if the context is a finishing Activity.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.ImageLoader2;

public class ImageInfoDialog extends Dialog {
    ImageView imageView;
    TextView infoText;

    public ImageInfoDialog(Context context) {
        super(context, R.style.dialog);
        Window win = this.getWindow();

        win.setContentView(R.layout.dialog_image_info);
        setCancelable(true);
        WindowManager.LayoutParams lp;
        lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
        imageView = (ImageView) findViewById(R.id.image);
        infoText = (TextView) findViewById(R.id.info);
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                loadImage();
            }
        });
    }

    private void loadImage() {
        ImageLoader2.loadImage(getContext(),R.mipmap.image_loading,imageView,10);
    }

    public ImageInfoDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * The info view is made visible only here, so otherwise it stays as the layout declares it.
     */
    public ImageInfoDialog withInfo(String info) {
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(info);
        return this;
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing activity can fail with a window error, so show quietly
        // does nothing in that case.
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.show();
    }
}
