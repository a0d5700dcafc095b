/*
 * Item view that shows the state of a DIY card order. bind sets the status name and passes the
 * right_side_img value and the image view to GlideTool.load. It then picks a status message from
 * getOrder_status and makes a tap on the item open DIYHistoryActivity. No action code goes back
 * through notifyItemAction.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeDIYBean;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.pages.mine.diy.DIYHistoryActivity;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class HomeDIYItemView extends BindableRelativeLayout<HomeDIYBean> {
    @BindView(R.id.card_status)
    TextView card_status;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.status_info)
    TextView status_info;
    Context context;

    public HomeDIYItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_diy;
    }

    @Override
    public void bind(final HomeDIYBean homeDIYBean) {
        card_status.setText(homeDIYBean.getStatus_name_text());
        GlideTool.load(getContext(), homeDIYBean.getRight_side_img(), image);
        // Codes 0 to 5 and -1 each have a message. Any other value leaves status_info untouched,
        // so a recycled view keeps the message of the item it showed before.
        switch (homeDIYBean.getOrder_status()) {
            case 0:
                status_info.setText("很抱歉，您的DIY卡片申请已驳回，请您重新提交");
                break;
            case 1:
                status_info.setText("您的DIY卡片正在审核中，请耐心等待");
                break;
            case 2:
                status_info.setText("您的DIY卡片已经通过审核，正在制卡，请耐心等待");
                break;
            case 3:
                status_info.setText("您的DIY卡片已经发货，请等待收货");
                break;
            case 4:
                status_info.setText("您的DIY卡片已经签收");
                break;
            case 5:
                status_info.setText("您的DIY卡片申请已撤销");
                break;
            case -1:
                status_info.setText("您的DIY卡片退款失败");
                break;
        }

        // Every status opens the DIY history page
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again from the captured bean when the item is tapped. Each
                // Intent is built and started from the tapped view's own context.
                if (homeDIYBean.getOrder_status() == -1) {
                    v.getContext().startActivity(new Intent(v.getContext(), DIYHistoryActivity.class));
                } else if (homeDIYBean.getOrder_status() == 0 || homeDIYBean.getOrder_status() == 5) {
                    v.getContext().startActivity(new Intent(v.getContext(), DIYHistoryActivity.class));
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), DIYHistoryActivity.class));
                }
            }
        });
    }
}
