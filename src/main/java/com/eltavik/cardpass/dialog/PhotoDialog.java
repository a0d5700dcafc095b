/*
 * Lets the user choose between taking a photo and picking one from the gallery. Each option calls
 * the matching OnPick method and then dismisses the dialog. The onPick passed in is used without a
 * null check, so callers must supply one.
 */
package com.eltavik.cardpass.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.eltavik.cardpass.R;

public class PhotoDialog extends AlertDialog {
    OnPick onPick;
    LinearLayout takephoto,gallery;
    public PhotoDialog(Context context,OnPick onPick) {
        super(context);
        // show() comes before setContentView so the layout replaces the live window's content
        // before the views are looked up.
        show();
        getWindow().setContentView(R.layout.dialog_take_photo);
        this.onPick=onPick;
        takephoto= (LinearLayout) findViewById(R.id.takephoto);
        gallery= (LinearLayout) findViewById(R.id.gallery);
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick.takephoto();
                dismiss();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick.gallery();
                dismiss();
            }
        });
    }
    public  interface  OnPick{
        void gallery();
        void takephoto();
    }
}
