/*
 * Shows a tappable add card whose icon is tinted with the core color. Tapping it calls
 * AppRouter.openPowerCheckHouse.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class PowerAddNewItemView extends BindableRelativeLayout<Integer> {

    @BindView(R.id.add_img) ImageView add_img;

    public PowerAddNewItemView(Context context) {
        super(context);
        ButterKnife.bind(this);

        // The tint is applied once at construction, since it does not depend on bound data.
        add_img.setColorFilter(context.getResources().getColor(R.color.core));
    }

    @Override
    public int getLayoutId() {
        return R.layout.power_card_item_add;
    }

    @Override
    public void bind(Integer data) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openPowerCheckHouse();
            }
        });
    }
}
