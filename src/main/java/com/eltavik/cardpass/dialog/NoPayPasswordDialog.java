/*
 * Tells the user that no payment password is set and offers to set one. Cancel only closes the
 * dialog. The setting button closes the dialog first and then calls the click passed to the
 * constructor, which is used without a null check and so must be non-null.
 */
package com.eltavik.cardpass.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eltavik.cardpass.R;

public class NoPayPasswordDialog extends AlertDialog {
    TextView cancel, setting;

    public NoPayPasswordDialog(Context context, final onClick click) {
        super(context);
        show();
        getWindow().setContentView(R.layout.dialog_no_pay_password);
        cancel = (TextView) findViewById(R.id.cancel);
        setting = (TextView) findViewById(R.id.setting);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                click.onSettingClick();
            }
        });

    }

    public  interface onClick{
        void onSettingClick();
    }
}
