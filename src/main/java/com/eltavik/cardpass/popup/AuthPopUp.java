/*
 * A BasePopUp that only inflates the popup_auth_example layout, wires no views, and keeps the base
 * class's placement and sizing.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.view.View;

import com.eltavik.cardpass.R;

public class AuthPopUp extends BasePopUp {
    public AuthPopUp(Activity context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_auth_example;
    }

    @Override
    protected void initView(View parent) {

    }
}
