/*
 * Main screen with four fragment tabs (home, discount, discover, mine) in a ViewPager driven by a
 * SmartTabLayout whose tab views come from createTabView. At first only tab 0 shows its selected
 * icon. On every page change all four icons reset to default, and the chosen tab switches to its
 * selected image. onPermissionChecked, overridden from BaseActivity, requests an access token,
 * checks auth status and checks for a new version. onNewIntent starts a WiFi connection for deep
 * links whose host is wifi.com.
 */
package com.eltavik.cardpass.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.fragment.DiscoverFragment;
import com.eltavik.cardpass.fragment.MineFragment;
import com.eltavik.cardpass.fragment.home.DiscountFragment;
import com.eltavik.cardpass.fragment.home.HomeFragmentTwo;
import com.eltavik.cardpass.tools.WIFITool;

public class MainActivity extends BaseActivity implements SmartTabLayout.TabProvider{
    /**
     * Public static, so it is shared across instances and reassigned each time initView runs.
     */
    public static android.support.v4.view.ViewPager viewPager;
    SmartTabLayout viewPagerTab;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initView();
    }

    public void initView(){
        // The order of add calls sets tab positions 0 to 3, which must match the switch cases in
        // createTabView and onPageSelected.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("",HomeFragmentTwo.class)
                .add("",DiscountFragment.class)
                .add("", DiscoverFragment.class)
                .add("",MineFragment.class)
                .create());
        viewPager = (android.support.v4.view.ViewPager)findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // The tab provider has to be set before setViewPager, which builds the tab strip through
        // it.
        viewPagerTab.setCustomTabView(this);
        viewPagerTab.setViewPager(viewPager);
        // With four pages, a limit of 4 keeps every fragment alive once created, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(4);


        // Registered on the tab layout, which forwards the pager's page events to this listener.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets all four icons to default, then the switch marks only the selected one.
                // For position 2, tabs 0, 1 and 3 show default icons and tab 2 shows
                // discover_selected. A position outside 0 to 3 leaves all four at default.
                Resources res = getResources();
                ImageView tab_imageview1 = (ImageView) viewPagerTab.getTabAt(0).findViewById(R.id.image);
                tab_imageview1.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_home_default));

                ImageView tab_imageview2 = (ImageView) viewPagerTab.getTabAt(1).findViewById(R.id.image);
                tab_imageview2.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_nearby_default));

                ImageView tab_imageview3 = (ImageView) viewPagerTab.getTabAt(2).findViewById(R.id.image);
                tab_imageview3.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_discover_default));

                ImageView tab_imageview4 = (ImageView) viewPagerTab.getTabAt(3).findViewById(R.id.image);
                tab_imageview4.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_myself_default));
                switch (position){
                    case 0:
                        tab_imageview1.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_home_selected));
                        break;
                    case 1:
                        tab_imageview2.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_nearby_selected));
                        break;
                    case 2:
                        tab_imageview3.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_discover_selected));
                        break;
                    case 3:
                        tab_imageview4.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_myself_selected));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflated without attaching, because SmartTabLayout adds the returned view to its strip
        // itself.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Resources res = container.getContext().getResources();
        View tab = inflater.inflate(R.layout.tab_view, container,false);

        TextView tab_textview = (TextView) tab.findViewById(R.id.name);
        ImageView tab_imageview = (ImageView) tab.findViewById(R.id.image);

        switch (position){
            case 0:
                // Tab 0 starts with its selected icon because the pager opens on page 0 and no
                // onPageSelected call arrives for it.
                tab_imageview.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_home_selected));
                tab_textview.setText(res.getString(R.string.home));
                break;
            case 1:
                tab_imageview.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_nearby_default));
                tab_textview.setText(res.getString(R.string.discount));
                break;
            case 2:
                tab_imageview.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_discover_default));
                tab_textview.setText(res.getString(R.string.discover));
                break;
            case 3:
                tab_imageview.setImageBitmap(BitmapFactory.decodeResource(res,R.mipmap.tab_icon_myself_default));
                tab_textview.setText(res.getString(R.string.mine));
                break;
        }
        return tab;
    }

    @Override
    protected void onPermissionChecked() {
        CommonRequset.getAccessToken(this);
        MyApplication.isIdenFiySet(this);
        // The callback is empty, so nothing happens when no newer version is found.
        CommonRequset.checkNewVersion(this, new CommonRequset.OnVersionChecked() {
            @Override
            public void noNerVersionFound() {

            }

        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents delivered to an already running instance arrive here; the launching intent
        // of a new instance is not checked by this method.
        Uri uri = intent.getData();
        if (uri != null ) {

            // Only the host is compared; the scheme and path of the link are ignored.
            if (uri.getHost().equals("wifi.com")){
                new WIFITool().connectWIFI(this);
            }

        }
    }


}
