/*
 * Shows one QR-code bus order in a list row: bind fills the date, remark and order number, and
 * puts the order's total amount with a yuan suffix in the status view.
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

public class BusQrOrderItemView extends BindableRelativeLayout<NewOrderBean> {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.order_no)
    TextView order_no;
    @BindView(R.id.status)
    TextView status;

    public BusQrOrderItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_bus_qr_order;
    }

    @Override
    public void bind(NewOrderBean order) {

        // create_time is in seconds
        Calendar newDate = Calendar.getInstance();
        // Seconds become milliseconds in long arithmetic; for example, 1500000000 becomes
        // 1500000000000.
        newDate.setTimeInMillis(order.getCreate_time() * 1000L);
        date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(newDate.getTime()));

        content.setText(order.getRemark());

        order_no.setText(order.getOrderno());

        // Uses string concatenation, so a total of 12.5 shows as "12.5元"; the status view holds
        // the amount here.
        status.setText(order.getTotalmoney() + "元");

    }
}
