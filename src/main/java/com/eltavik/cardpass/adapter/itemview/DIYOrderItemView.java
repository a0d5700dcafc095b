/*
 * Shows a NewOrderBean as a custom-order row with a date, remark, order number, total amount and
 * status badge. bind fills the text views, then maps the numeric order status to a label and one
 * of three badge styles. Each style helper sets both the text color and the background, so the
 * helper called last decides the badge's look.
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

public class DIYOrderItemView extends BindableRelativeLayout<NewOrderBean> {

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.content)
    TextView content;

    @BindView(R.id.order_no)
    TextView order_no;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.money)
    TextView money;

    public DIYOrderItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_diyorder;
    }

    @Override
    public void bind(NewOrderBean data) {
        Calendar cal = Calendar.getInstance();
        // Seconds are scaled to milliseconds before formatting, so a create_time of 30 gives 30000
        // ms. The long literal keeps the multiplication in long range.
        cal.setTimeInMillis(data.getCreate_time() * 1000L);
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date.setText(dfs.format(cal.getTime()));

        content.setText(data.getRemark());
        order_no.setText(data.getOrderno());
        // Appending "" turns the amount into its text form, so setText receives a string rather
        // than a number.
        money.setText(data.getTotalmoney()+"");

        // Statuses -1, 0 and 5 use applyFailedStyle, statuses 1 to 3 use applyPendingStyle, and
        // status 4 uses applySignedStyle. A value outside -1 to 5 sets neither label nor style, so
        // the badge keeps whatever an earlier bind left on it.
        switch (data.getOrderstatus()){
            case -1:
                applyFailedStyle();
                status.setText("退款失败");
                break;
            case 0:
                applyFailedStyle();
                status.setText("已驳回");
                break;
            case 1:
                applyPendingStyle();
                status.setText("待审核");
                break;
            case 2:
                applyPendingStyle();
                status.setText("制卡中");
                break;
            case 3:
                applyPendingStyle();
                status.setText("待签收");
                break;
            case 4:
                applySignedStyle();
                status.setText("已签收");
                break;
            case 5:
                applyFailedStyle();
                status.setText("已撤销");
                break;
        }

    }

    /**
     * The signed style pairs the white_text color with the radius_blue background drawable.
     */
    private void applySignedStyle() {
        status.setTextColor(getResources().getColor(R.color.white_text));
        status.setBackgroundResource(R.drawable.radius_blue);
    }

    /**
     * The pending style keeps the same text color as the signed style and changes only the
     * background, to radius_red3.
     */
    private void applyPendingStyle() {
        status.setTextColor(getResources().getColor(R.color.white_text));
        status.setBackgroundResource(R.drawable.radius_red3);
    }

    /**
     * The failed style uses the text_no_data color with the radius_border_grey background
     * drawable.
     */
    private void applyFailedStyle() {
        status.setTextColor(getResources().getColor(R.color.text_no_data));
        status.setBackgroundResource(R.drawable.radius_border_grey);
    }
}
