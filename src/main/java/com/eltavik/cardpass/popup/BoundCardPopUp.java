/*
 * Full-screen prompt that offers to bind a card. Closing it with either the text or the close icon
 * dismisses it. If the checkbox is ticked, closing also stores false under "showboundagain" in the
 * "userconfig" preferences. The go action dismisses the popup and opens AddNewCardActivity without
 * touching that flag.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.pages.home.card.AddNewCardActivity;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;

public class BoundCardPopUp extends BasePopUp {
    CheckBox checkBox;
    ImageView dissmiss;
    TextView gone;
    TextView go;

    public BoundCardPopUp(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_bound_card;
    }

    @Override
    protected void initView(View parent) {
        gone=parent.findViewById(R.id.gone);
        go=parent.findViewById(R.id.go);
        checkBox=parent.findViewById(R.id.checkBox);
        dissmiss=parent.findViewById(R.id.dissmiss);


        gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()){
                    // Only a ticked box writes; an unticked one leaves any earlier value
                    // unchanged.
                    SharedPreferenceUtil.saveBoolean("userconfig","showboundagain",false);
                }
                dismiss();
            }
        });

        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()){
                    SharedPreferenceUtil.saveBoolean("userconfig","showboundagain",false);
                }
                dismiss();
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the base dismiss listener, so window alpha is restored
                // before the next activity starts.
                dismiss();
                context.startActivity(new Intent(context, AddNewCardActivity.class));
            }
        });
    }

    @Override
    protected void setHeight() {
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void setWidth() {
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
    }
}
