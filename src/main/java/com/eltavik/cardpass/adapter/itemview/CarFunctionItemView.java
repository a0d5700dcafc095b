/*
 * A list row with an order icon and an order label; tapping either one opens the screen routed by
 * AppRouter.openNoFeelParkOrder. The String model is not read, and ButterKnife fills both views
 * when the row is built.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CarFunctionItemView extends BindableRelativeLayout<String> {
    public CarFunctionItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_car_function;
    }

    @Override
    public void bind(String s) {
        // The image and the text each get their own listener; the row itself gets none, so taps
        // elsewhere in it do nothing.
        car_order_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openNoFeelParkOrder();
            }
        });
        car_order_tx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openNoFeelParkOrder();
            }
        });

    }
    @BindView(R.id.car_order_img)
    ImageView car_order_img;
    @BindView(R.id.car_order_tx)
    TextView car_order_tx;
}
