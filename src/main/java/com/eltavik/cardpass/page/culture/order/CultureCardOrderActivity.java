/*
 * Hosts the card order screen: a tab strip over a ViewPager with two pages, CostFragment under 消费
 * and ChargeFragment under 充值. It is opened through the path in its Route annotation, and tells
 * the base class that it needs a signed-in user and a network. initBinding styles the title bar
 * with a white title and icons over the bg drawable.
 */
package com.eltavik.cardpass.page.culture.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;

@Route(path = "/activity/culturecardorder")
public class CultureCardOrderActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    SmartTabLayout tab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_order;
    }

    @Override
    protected String getTitleText() {
        return "文惠卡订单";
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.title_card_order));
        activityHelper.setRootBackground(getResources().getDrawable(R.drawable.bg));
        activityHelper.setTitleTextColor(getResources().getColor(R.color.white));
        activityHelper.tintIcon(getResources().getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Tab order follows the add calls, so spending is the first page and recharge the second.
        FragmentPagerItems pages = FragmentPagerItems.with(CultureCardOrderActivity.this)
                .add("消费", CostFragment.class)
                .add("充值", ChargeFragment.class)
                .create();

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, pages);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);
        // A limit of 2 with only two pages keeps both fragments alive, so switching tabs does not
        // tear down the other page.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }
}
