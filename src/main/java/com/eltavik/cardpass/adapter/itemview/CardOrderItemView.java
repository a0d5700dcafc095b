/*
 * Shows one card order in a list row and lets the user act on it. bind fills the date, remark and
 * order number, styles the status view for order statuses 2, 3 and 4, and sets a row click
 * listener. Only a status-2 order reacts to a tap: it opens the card-writing screen when the phone
 * has NFC and shows a toast otherwise.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.NewOrderBean;
import com.eltavik.cardpass.helper.AppInfoHelper;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CardOrderItemView extends BindableRelativeLayout<NewOrderBean> {
    public CardOrderItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_card_order;
    }

    @Override
    public void bind(final NewOrderBean order) {

        // create_time is in seconds
        Calendar newDate = Calendar.getInstance();
        // Seconds become milliseconds in long arithmetic; for example, 1600000000 becomes
        // 1600000000000.
        newDate.setTimeInMillis(order.getCreate_time() * 1000L);
        date.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(newDate.getTime()));

        content.setText(order.getRemark());

        order_no.setText(order.getOrderno());

        int orStatus = order.getOrderstatus();
        // Status 2 gets white text on red with "未写卡" (not written to card), 3 gets white on blue
        // with "已完成" (completed), and 4 gets grey text with a grey border and "已撤销" (revoked). Any
        // other value leaves the status view's text, color and background as they were.
        switch (orStatus) {
            case 2:
                status.setTextColor(getResources().getColor(R.color.white_text));
                status.setBackgroundResource(R.drawable.radius_red3);
                status.setText("未写卡");
                break;
            case 3:
                status.setTextColor(getResources().getColor(R.color.white_text));
                status.setBackgroundResource(R.drawable.radius_blue);
                status.setText("已完成");

                break;
            case 4:
                status.setTextColor(getResources().getColor(R.color.text_no_data));
                status.setBackgroundResource(R.drawable.radius_border_grey);
                status.setText("已撤销");
                break;

        }
        // The listener is set for every status but acts only on 2. It reads getOrderstatus at
        // click time, not orStatus, so it checks the bean's value when tapped.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (order.getOrderstatus() == 2) {
                    // Without NFC the toast says the phone cannot use NFC recharging; with NFC,
                    // AppRouter.openNewWriteCard opens the writing screen.
                    boolean sup_nfc = AppInfoHelper.hasNfcFeature(getContext());
                    if (!sup_nfc) {
                        Toast.makeText(getContext(), "您的手机无法使用NFC充值", Toast.LENGTH_SHORT).show();
                    } else {
                        AppRouter.openNewWriteCard();
                    }

                }
            }
        });

    }

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.order_no)
    TextView order_no;
}
