/*
 * Item view for String entries that only shows item_home_dongtai. bind ignores its data, so every
 * entry shows the same fixed layout.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;

import com.eltavik.cardpass.R;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class HomeDongTaiItemView extends BindableRelativeLayout<String> {

    public HomeDongTaiItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_dongtai;
    }

    @Override
    public void bind(String data) {}
}
