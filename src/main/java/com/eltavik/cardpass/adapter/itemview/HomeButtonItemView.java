/*
 * Renders the home screen's grid of service shortcuts and a greeting line. The constructor wires
 * each shortcut view by id to a click handler. Most handlers call an AppRouter method directly,
 * four pass a numeric code through notifyItemAction so the hosting list decides what happens, and
 * one checks login and verification state first. bind ignores its Integer argument and only
 * refreshes the greeting from the current time slot and the logged-in mobile number.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.DateUtils;
import com.eltavik.cardpass.helper.UserSession;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class HomeButtonItemView extends BindableRelativeLayout<Integer> {

    @BindView(R.id.hello) TextView hello;
    @BindView(R.id.phone_num) TextView phone_num;

    public HomeButtonItemView(Context context) {
        super(context);
        // Fills hello and phone_num. The shortcut views below are found with findViewById instead
        // and are not kept as fields.
        ButterKnife.bind(this);

        findViewById(R.id.bus_qr).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openBusQr();
            }
        });
        findViewById(R.id.bus_code).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openChooseReadCard();
            }
        });
        findViewById(R.id.charge_order).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openCharge();
            }
        });
        findViewById(R.id.charge_record).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openCardPackage();
            }
        });
        findViewById(R.id.menu_vaget).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openVegetableMarket();
            }
        });
        findViewById(R.id.menu_lose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openLostAndFound();
            }
        });
        findViewById(R.id.menu_kunlun).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. A logged-out user goes to login, and a logged-in user for
                // whom UserSession.isIdenFly() is false goes to the auth screen. Only a user
                // passing both checks reaches the web page.
                if (!UserSession.isLoggedIn()) {
                    AppRouter.openLogin();
                } else if (!UserSession.isIdenFly()) {
                    AppRouter.openAuth();
                } else {
                    // Opens a fixed page with a fixed title and id and an empty description.
                    AppRouter.openWebPage("昆仑之约", "kunlunzhiyue", "https://hst.klwsxx.com/TReserveManager/SiteReserve.htm", "");
                }
            }
        });
        findViewById(R.id.menu_custom_design).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openDiyCreate();
            }
        });
        findViewById(R.id.menu_power).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openPowerMain();
            }
        });
        findViewById(R.id.menu_mine).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.showUnderConstruction();
            }
        });
        findViewById(R.id.menu_bicycle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes action code 6 up to the list's item-action listener instead of routing
                // here. The handlers sending codes 8, 11 and 12 below work the same way.
                notifyItemAction(6);
            }
        });
        findViewById(R.id.service_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openFullFeatures();
            }
        });
        findViewById(R.id.menu_meituan).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(8);
            }
        });
        findViewById(R.id.menu_car_park).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openShopH5();
            }
        });
        findViewById(R.id.menu_schoolbus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(11);
            }
        });
        findViewById(R.id.menu_lunchmoer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(12);
            }
        });
        findViewById(R.id.menu_bus_nearby_station).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openBusNearbyStation();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_home_button;
    }

    @Override
    public void bind(Integer data) {
        // Stays empty when logged out, so the greeting appears with no number appended.
        String mobile = "";
        if (UserSession.isLoggedIn()) {
            mobile = UserSession.getMobile();
        }
        // Each slot picks its own greeting and appends the mobile number, except DEEPNIGHT, which
        // shows a fixed message without it. A slot with no matching case leaves the previous text
        // unchanged.
        switch (DateUtils.currentTimeSlot()) {
            case MORNING:
                hello.setText("早上好！" + mobile);
                break;
            case MIDDAY:
                hello.setText("上午好！" + mobile);
                break;
            case AFTERNOON:
                hello.setText("下午好！" + mobile);
                break;
            case NIGHT:
                hello.setText("晚上好！" + mobile);
                break;
            case DEEPNIGHT:
                hello.setText("夜深了，还不休息么？");
                break;
        }
    }
}
