/*
 * Hosts the three order-list fragments as swipeable pages under a tab strip, and styles its title
 * bar with white text and icons over a blue gradient. It declares that it needs login and network.
 * The pages share nothing with one another: each fragment loads its own kind of orders for the
 * account.
 */
package com.eltavik.cardpass.page.travel.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;

@Route(path = "/activity/travelcardorder")
public class TravelCardOrderActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    SmartTabLayout tab;


    @Override
    protected String getTitleText() {
        return "旅游卡订单";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }


    @Override
    protected void initBinding() {
        super.initBinding();
        // The title is set again here from the same literal that getTitleText returns, so keep the
        // two in step when renaming.
        activityHelper.setTitleText("旅游卡订单");
        activityHelper.setRootBackground(getResources().getDrawable(R.drawable.gradient_blue_light));
        activityHelper.setTitleTextColor(getResources().getColor(R.color.white_text));
        activityHelper.tintIcon(getResources().getColor(R.color.white_text));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_card_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Tab order follows the add calls: the open, recharge and consume fragments, which request
        // order kinds "1", "2" and "3".
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.Creator creator = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.with(TravelCardOrderActivity.this);
        creator.add("开卡", OpenCardOrderFragment.class);
        creator.add("充值", RechargeCardOrderFragment.class);
        creator.add("消费", ConsumeCardOrderFragment.class);
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems of = creator.create();
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter travelCardOrderAdapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(supportFragmentManager, of);
        viewpager.setAdapter(travelCardOrderAdapter);
        // The tab strip is attached after the pager has its adapter, because it reads the page
        // titles from that adapter.
        tab.setViewPager(viewpager);
        // A limit of three pages around the current one covers every tab here, so no order
        // fragment is torn down while the user swipes between them.
        viewpager.setOffscreenPageLimit(3);
    }

}
