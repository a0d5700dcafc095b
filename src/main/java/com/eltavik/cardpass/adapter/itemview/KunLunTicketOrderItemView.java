/*
 * Shows one order row with its formatted creation time, remark and order number.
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

public class KunLunTicketOrderItemView extends BindableRelativeLayout<NewOrderBean> {

    @BindView(R.id.date) TextView date;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.order_no) TextView order_no;

    public KunLunTicketOrderItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.kunlun_ticket_order_item;
    }

    @Override
    public void bind(NewOrderBean data) {
        Calendar c = Calendar.getInstance();
        // create_time is in seconds. Casting to long before multiplying by 1000 avoids int
        // overflow: 1500000000 becomes 1500000000000 milliseconds.
        c.setTimeInMillis((long)data.getCreate_time() * 1000);
        // Formats as yyyy-MM-dd HH:mm:ss using the device's default time zone and locale.
        date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        content.setText(data.getRemark());
        order_no.setText(data.getOrderno());
    }
}
