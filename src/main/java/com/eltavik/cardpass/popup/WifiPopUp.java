/*
 * Shows a notice popup from the popup_wifi layout, sized to its content. Its submit button just
 * closes it, and BasePopUp handles showing it.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.eltavik.cardpass.R;

public class WifiPopUp extends BasePopUp {


    public WifiPopUp(Activity context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popup_wifi;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Both dimensions wrap their content, unlike popups that stretch their height to the parent.
     */
    @Override
    protected void setWidth() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void setHeight() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
