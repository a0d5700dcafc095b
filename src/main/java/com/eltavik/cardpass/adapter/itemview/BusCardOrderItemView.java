/*
 * Shows one bus-card order in a list row: bind writes the order's creation time, remark and order
 * number into three TextViews, which ButterKnife fills from the row layout when the view is built.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.NewOrderBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BusCardOrderItemView extends BindableRelativeLayout<NewOrderBean> {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.order_no)
    TextView order_no;

    public BusCardOrderItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_bus_card_order;
    }

    @Override
    public void bind(NewOrderBean order) {

        // create_time is in seconds
        Calendar newDate = Calendar.getInstance();
        // Multiplying by 1000L keeps the math in long; in int, any value above 2,147,483 seconds
        // would overflow. For example, 1500000000 s becomes 1500000000000 ms.
        newDate.setTimeInMillis(order.getCreate_time() * 1000L);
        // Calendar and SimpleDateFormat both use the device's default time zone, so the shown time
        // is local.
        date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(newDate.getTime()));

        content.setText(order.getRemark());

        order_no.setText(order.getOrderno());


    }
}
