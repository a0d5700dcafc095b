/*
 * Hosts the order screen: a tab strip over a view pager with one order-list fragment per category,
 * plus a header action that opens a date range dialog. The chosen range is kept in static fields,
 * so fragments can read it through getStartDate and getEndDate without holding a reference to the
 * activity. Choosing or cancelling a range updates those fields and then posts bus message 5,
 * which makes listening order fragments reload from page 1.
 */
package com.eltavik.cardpass.page.user.order;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.dialog.DateRangeDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Route(path = "/activity/order")
public class OrderActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    SmartTabLayout tab;
    /**
     * Start and end of the selected range, with months in Calendar's zero-based numbering. These
     * fields are static, so they outlive this activity and are shared with every caller of the
     * getters.
     */
    static int startYear;
    static int startMonth;
    static int startDay;
    static int endYear;
    static int endMonth;
    static int endDay;
    /**
     * When this is false, both getters return null and no range is sent. initBinding does not
     * reset it, so a range picked on an earlier visit stays in force until it is cancelled or
     * cleared by a refresh.
     */
    static boolean dateSelected;

    public static String getEndDate() {
        String date = null;
        if (dateSelected) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.set takes the zero-based month and the formatter adds one back, so month
            // index 11 prints as 12.
            calendar.set(endYear, endMonth, endDay);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            date = formatter.format(calendar.getTime());
        }
        return date;
    }

    public static String getStartDate() {
        String date = null;
        if (dateSelected) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(startYear, startMonth, startDay);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            date = formatter.format(calendar.getTime());
        }
        return date;
    }

    /**
     * Called from a list fragment's pull-to-refresh. The stored dates are kept and become the next
     * dialog's defaults.
     */
    public static void clearDate() {
        dateSelected = false;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // Both ends default to today, so the dialog opens on the current date.
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        activityHelper.setTitleText(getString(R.string.order));
        activityHelper.setContentText(getString(R.string.selecttime));
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.verylightgrey));
        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateRangeDialog(OrderActivity.this, startYear, startMonth, startDay, endYear, endMonth, endDay, new DateRangeDialog.DateRangeListener() {
                    @Override
                    public void onCancel() {
                        // Cancelling also turns the filter off, and the posted message makes
                        // listening fragments reload unfiltered from page 1.
                        dateSelected=false;
                        BusMessagePoster.postMessage5();
                    }

                    @Override
                    public void onRangeSelected(int startyear, int startmonth, int startday, int endyear, int endmonth, int endday) {
                        startYear = startyear;
                        startMonth = startmonth;
                        startDay = startday;
                        endYear = endyear;
                        endMonth = endmonth;
                        endDay = endday;
                        // The flag is set before posting, so fragments that read the getters
                        // during the reload see the new range.
                        dateSelected = true;
                        BusMessagePoster.postMessage5();
                    }
                });
            }
        });
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "订单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        FragmentManager fm = getSupportFragmentManager();
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.Creator builder = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems.with(this);
        builder.add("全部", AllOrderFragment.class);
        builder.add("余额充值", BalanceChargeFragment.class);
        builder.add("卡片充值", CardChargeFragment.class);
        builder.add("二维码乘车", BusQrOrderFragment.class);
        builder.add("电费缴纳", PowerChargeFragment.class);
        builder.add("昆仑之约", KunLunOrderFragment.class);
        builder.add("虚拟卡", VirtualCardFragment.class);
        builder.add("DIY制卡", DIYOrderFragment.class);
        builder.add("提现", RefundOrderFragment.class);
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages = builder.create();
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(fm, pages);
        viewpager.setAdapter(adapter);
        tab.setViewPager(viewpager);
        // Keeps up to four pages on each side of the current tab alive instead of destroying their
        // views when the user swipes away.
        viewpager.setOffscreenPageLimit(4);
    }
}
