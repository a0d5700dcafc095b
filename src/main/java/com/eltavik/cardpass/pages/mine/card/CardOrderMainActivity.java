/*
 * Builds a three-tab pager of card order lists in the shared tab-pager layout. Each time the user
 * moves to another tab, it broadcasts that tab's fragment class name on the default EventBus. The
 * TABS array supplies both the adapter's fragment classes and the posted names, so the tab order
 * and the array order must stay the same.
 */
package com.eltavik.cardpass.pages.mine.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.pages.mine.card.fragment.CancelFragment;
import com.eltavik.cardpass.pages.mine.card.fragment.DoneFragment;
import com.eltavik.cardpass.pages.mine.card.fragment.UnWriteFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

/**
 * Card orders in three tabs: not yet written to the card, done, cancelled. Opening a tab posts the
 * name of its fragment on the EventBus, which loads its list if still empty.
 */
public class CardOrderMainActivity extends BaseActivity {
    /**
     * Array order is tab order. onPageSelected looks up the fragment class by pager position, so
     * reordering the tabs without reordering this array would post the wrong name.
     */
    private static final Class[] TABS = {UnWriteFragment.class, DoneFragment.class, CancelFragment.class};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        SmartTabLayout tab = findViewById(R.id.tab);
        ViewPager viewPager = findViewById(R.id.viewpager);
        setTitle("卡片订单");

        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("未写卡", TABS[0])
                .add("已完成", TABS[1])
                .add("已取消", TABS[2])
                .create()));
        // A limit of 3 is more than the two neighbours a three-page pager ever needs, so none of
        // the three fragments is torn down and rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(TABS.length);
        tab.setViewPager(viewPager);
        // The listener fires only on a change of page, so nothing is posted for the first tab when
        // the screen opens.
        tab.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // For example, selecting position 1 posts the message "DoneFragment".
                EventBus.getDefault().post(new BusMessage().setMessage(TABS[position].getSimpleName()));
            }
        });
    }
}
