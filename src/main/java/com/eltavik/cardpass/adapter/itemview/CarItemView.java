/*
 * Shows one car's plate number in a list row. A tap on its more icon is reported to the adapter as
 * item action 7, along with the car and the icon view.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.CarBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CarItemView extends BindableRelativeLayout<CarBean> {

    public CarItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_car;
    }

    @Override
    public void bind(CarBean bean) {
        car_num.setText(bean.plateno);
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // bean is captured by this listener, so the action reports the car from the latest
                // bind; each rebind replaces the listener.
                notifyItemAction(7, bean, more);
            }
        });
    }


    @BindView(R.id.car_num)
    TextView car_num;
    @BindView(R.id.more)
    ImageView more;

}
