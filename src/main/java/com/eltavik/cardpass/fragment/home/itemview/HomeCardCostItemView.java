/*
 * Item view for one card spending record. Each bind makes a tap anywhere on the item send action
 * code 3. It then fills the time label, and a sentence built from the bean's datetime, bus number
 * and amount.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeCardCostBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class HomeCardCostItemView extends BindableRelativeLayout<HomeCardCostBean> {


    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.cost_tx)
    TextView cost_tx;

    public HomeCardCostItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_card_cost;
    }

    @Override
    public void bind(HomeCardCostBean homeCardCostBean) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(3);
            }
        });
        //先有时间
        time.setText(homeCardCostBean.getCreate_datetime());
        //使用公交 --- 都少路 --- 都少钱 --时间
        //您于 2017-09-09 10:37:28 使用二维码乘坐 2 路公交，消费 2.00 元
        cost_tx.setText("您于 " + homeCardCostBean.getCreate_datetime() + " 使用二维码乘坐 " + homeCardCostBean.getBus_no_number() + " 城市公交，消费"
                + homeCardCostBean.getMoney_number() + "元");
    }
}
