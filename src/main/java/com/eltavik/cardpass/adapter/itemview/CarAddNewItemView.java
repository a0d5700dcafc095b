/*
 * A list row that opens the screen routed by AppRouter.openNoFeelParkAddCar when tapped; it never
 * reads its Boolean model.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CarAddNewItemView extends BindableRelativeLayout<Boolean> {
    public CarAddNewItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_car_add_new;
    }

    @Override
    public void bind(Boolean model) {

        // The listener is set on every bind, and each call replaces the previous one, so rebinding
        // never stacks listeners.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openNoFeelParkAddCar();
            }
        });

    }
}
