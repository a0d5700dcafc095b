/*
 * Hosts the four main tabs in a ViewPager driven by a SmartTabLayout with custom icon-and-title
 * tab views, and reacts to deep-link data and bus events. initBinding builds the pages and the
 * parallel tabs list and wires up the tab views and selection. It then checks for updates, shows
 * the privacy prompt if needed and handles the launching intent, and onNewIntent reuses the same
 * handling for later intents. qrShown is shared between intent handling and onWindowFocusChanged:
 * any intent carrying data, or the first qualifying focus gain, sets it, so the shake check runs
 * at most once per activity instance.
 */
package com.eltavik.cardpass;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.brabetix.baseview.galnelin.VfcHceInfo;
import com.brabetix.baseview.galnelin.GalnelinHceCallBack;
import com.eltavik.cardpass.base.CheckPermissionActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.TabBean;
import com.eltavik.cardpass.helper.AppInfoHelper;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.helper.WifiLoginHelper;
import com.eltavik.cardpass.page.tab.DiscountFragment;
import com.eltavik.cardpass.page.tab.DiscoverFragment;
import com.eltavik.cardpass.page.tab.HomeFragment;
import com.eltavik.cardpass.page.tab.MineFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/main")
public class MainActivity extends CheckPermissionActivity {

    /**
     * Starts false; set to true by any intent carrying a URI or after the first automatic shake
     * check, and never reset.
     */
    boolean qrShown = false;

    @BindView(R.id.tab)
    SmartTabLayout tab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab labels and icons indexed by page position; filled by initTabs, which must run before the
     * tab provider first reads it.
     */
    List<TabBean> tabs;

    @Override
    protected void initBinding() {
        super.initBinding();
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Fragment order here must line up with the TabBean order in initTabs, since the tab
        // provider and page listener look both up by the same page position.
        FragmentPagerItems.Creator builderTabInfo = FragmentPagerItems.with(this);
        builderTabInfo.add("", HomeFragment.class);
        builderTabInfo.add("", DiscountFragment.class);
        builderTabInfo.add("", DiscoverFragment.class);
        builderTabInfo.add("", MineFragment.class);
        FragmentPagerItems pages = builderTabInfo.create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, pages);

        initTabs();
        // The provider is called once per page when setViewPager attaches the pager; position 0
        // starts with its selected icon because the pager opens on the first page.
        tab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                View view = inflater.inflate(R.layout.tab_pager_main, container, false);

                ImageView image = (ImageView) view.findViewById(R.id.image);
                TextView title = (TextView) view.findViewById(R.id.title);
                title.setText(getString(tabs.get(position).getTabNameResId()));

                if (position == 0) {
                    image.setImageBitmap(BitmapFactory.decodeResource(getResources(), tabs.get(position).getTabSelectedImageResId()));
                } else {
                    image.setImageBitmap(BitmapFactory.decodeResource(getResources(), tabs.get(position).getTabUnselectedImageResId()));
                }
                return view;
            }
        });

        //tab切换事件
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 修改底部导航切换时图片
                for (int j = 0; j < tabs.size(); j++) {

                    View tabv = tab.getTabAt(j);
                    ImageView img = (ImageView) tabv.findViewById(R.id.image);

                    if (i == j) {
                        img.setImageBitmap(BitmapFactory.decodeResource(getResources(), tabs.get(j).getTabSelectedImageResId()));

                    } else {
                        img.setImageBitmap(BitmapFactory.decodeResource(getResources(), tabs.get(j).getTabUnselectedImageResId()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // A limit of 4 with only four pages keeps every fragment alive when switching tabs instead
        // of destroying and recreating them.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setAdapter(adapter);
        // Attaching the pager here triggers creation of the custom tab views, so the provider and
        // the tabs list must already be set up.
        tab.setViewPager(viewpager);

        //尝试更新
        AppInfoHelper.checkForUpdate(this);

        //是否显示隐私提示
        UserSession.showPrivacyDialogIfNeeded(this);

        handleIntentData();
    }

    private void initTabs() {
        tabs = new ArrayList<>();
        tabs.add(new TabBean(R.string.main_tab_name_home, R.drawable.tab_home_checked, R.drawable.tab_home));
        tabs.add(new TabBean(R.string.main_tab_name_card, R.drawable.tab_card_checked, R.drawable.tab_card));
        tabs.add(new TabBean(R.string.main_tab_name_discount, R.drawable.tab_discount_checked, R.drawable.tab_discount));
        tabs.add(new TabBean(R.string.main_tab_name_mine, R.drawable.tab_mine_checked, R.drawable.tab_mine));
    }


    /**
     * Reads the current intent's URI host and dispatches to WiFi connection or login. No intent or
     * no URI leaves everything unchanged, while any URI, even one with an unmatched host, marks
     * qrShown.
     */
    private void handleIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;

        Uri data = intent.getData();
        if (data != null) {
            qrShown = true;
        }
        if (data == null) return;
        String swjgdm = data.getHost();
        // One host starts a WiFi connection and the other passes the whole intent on for login;
        // the two hosts differ, so at most one branch runs.
        if ("wifi.com".equals(swjgdm)) {
            WifiLoginHelper rowifi = new WifiLoginHelper(this);
            rowifi.connectWifi();
        }

        if ("telecom-wifi.com".equals(swjgdm)) {
            WifiLoginHelper rowifi = new WifiLoginHelper(this);
            rowifi.loginFromIntent(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //getIntent()仍返回旧的intent，需要setIntent
        setIntent(intent);
        handleIntentData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Requires window focus, no earlier show, a logged-in user passing the isIdenFly check,
        // and a user setting asking for the QR on open; short-circuit evaluation means getUser is
        // reached only after isLoggedIn is true.
        if (hasFocus && !qrShown && UserSession.isLoggedIn() && UserSession.isIdenFly()
                && UserSession.getUser().userSettingShowQrWhenOpen) {
            checkShake();
            qrShown = true;
        }

        new GalnelinHceCallBack<VfcHceInfo>(this) {};
    }

    @Override
    protected boolean needLogin() {
        return false;
    }

    @Override
    protected void onPermissionsGranted() {

    }

    @Override
    protected boolean needNetwork() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected String getTitleText() {
        return "主界面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.page_main_activity;
    }

    @Override
    protected void onBusMessage(BusMessage event) {
        super.onBusMessage(event);
        // Only ids 14 and 15 are handled here, showing and dismissing the loading dialog; other
        // ids get only the base class handling.
        switch (event.id) {
            case 14:
                showLoadingDialog();
                break;
            case 15:
                dismissLoadingDialog();
                break;
        }
    }


}
