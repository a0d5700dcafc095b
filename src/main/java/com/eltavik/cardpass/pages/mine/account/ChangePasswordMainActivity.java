package com.eltavik.cardpass.pages.mine.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host of the two password resets: login password and pay password, one tab each. The extra
 * "title" names the screen ("修改密码" without it) and "pay" opens on the pay-password tab. A reset
 * ("resetpassword" on the EventBus) closes it with RESULT_OK.
 */
public class ChangePasswordMainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        SmartTabLayout tab = findViewById(R.id.tab);
        ViewPager viewPager = findViewById(R.id.viewpager);
        setTitle(getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "修改密码");
        EventBus.getDefault().register(this);

        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("登录密码", ChangeLoginPasswordFragment.class)
                .add("支付密码", ChangePayPasswordFragment.class)
                .create()));
        tab.setViewPager(viewPager);
        if (getIntent().getBooleanExtra("pay", false)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        if ("resetpassword".equals(message.getMessage())) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
