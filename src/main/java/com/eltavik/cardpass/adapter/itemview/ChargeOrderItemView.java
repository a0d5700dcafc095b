/*
 * Shows a NewOrderBean as a charge-order row with three fields: the creation time as a date and
 * time, the remark as content, and the order number. The views are bound once in the constructor
 * and refilled on every bind.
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

public class ChargeOrderItemView extends BindableRelativeLayout<NewOrderBean> {

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.order_no)
    TextView order_no;

    public ChargeOrderItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_charge_order;
    }

    @Override
    public void bind(NewOrderBean data) {

        Calendar cal = Calendar.getInstance();
        // create_time is read as seconds and scaled to milliseconds, so 90 becomes 90000. The long
        // literal keeps the product in long arithmetic.
        cal.setTimeInMillis(data.getCreate_time() * 1000L);
        // A new formatter is made on each bind and uses the device's default time zone and locale.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date.setText(dfs.format(cal.getTime()));

        content.setText(data.getRemark());
        order_no.setText(data.getOrderno());
    }
}
