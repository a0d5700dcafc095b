/*
 * Builds the home screen as a single vertical list whose rows are chosen by the class of each item
 * object. On view creation it binds views, registers for EventBus messages and sets up the adapter
 * in initView. It then shows placeholder rows and requests the real home data. Each successful
 * response rebuilds the shared homeItems list in a fixed order. Pull-to-refresh and a set of bus
 * messages repeat that request. Row views report taps back as numeric action ids through
 * onViewEvent, which routes them to other screens, usually after login and authorization checks.
 */
package com.eltavik.cardpass.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.HomeAdBean;
import com.eltavik.cardpass.bean.HomeBannerBean;
import com.eltavik.cardpass.bean.HomeButtonBean;
import com.eltavik.cardpass.bean.HomeCardCostBean;
import com.eltavik.cardpass.bean.HomeDIYBean;
import com.eltavik.cardpass.bean.HomeEmptyBean;
import com.eltavik.cardpass.bean.home2.HomeTwoBean;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.fragment.BaseFragment;
import com.eltavik.cardpass.fragment.home.itemview.HomeADItemView;
import com.eltavik.cardpass.fragment.home.itemview.HomeBannerItemView;
import com.eltavik.cardpass.fragment.home.itemview.HomeButtonItemView;
import com.eltavik.cardpass.fragment.home.itemview.HomeCardCostItemView;
import com.eltavik.cardpass.fragment.home.itemview.HomeContentEmptyItemView;
import com.eltavik.cardpass.fragment.home.itemview.HomeDIYItemView;
import com.eltavik.cardpass.fragment.home.itemview.HomeDongTaiItemView;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.pages.home.bus.BusMainActivity;
import com.eltavik.cardpass.pages.home.card.CardPackageActivity;
import com.eltavik.cardpass.pages.home.charge.ChargeNoCardActivity;
import com.eltavik.cardpass.pages.home.lost.LostMainActivity;
import com.eltavik.cardpass.pages.home.movie.MovieActivity;
import com.eltavik.cardpass.pages.home.pay.BusQRCodeActivity;
import com.eltavik.cardpass.pages.home.push.PushMessageActivity;
import com.eltavik.cardpass.pages.home.readcard.wallet.ReadCardActivity;
import com.eltavik.cardpass.pages.home.vegetable.VegetableActivity;
import com.eltavik.cardpass.pages.mine.diy.DIYMainActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineIntegralActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineOrderActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineWalletActivity;
import com.eltavik.cardpass.popup.BusQrCodePopUp;
import com.eltavik.cardpass.tools.WIFITool;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own row-event listener and its own pull-to-refresh listener, so both callbacks land
 * in this fragment.
 */
public class HomeFragmentTwo extends BaseFragment implements ViewEventListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout id_swipe_ly;
    @BindView(R.id.message)
    LinearLayout message;
    @BindView(R.id.title)
    TextView title;
    View view;

    /**
     * Action ids that the row views send through onViewEvent; each must stay unique, because the
     * switch there matches on these values alone.
     */
    public static final int BANNER_ACTION = 1;
    public static final int BUTTON_ACTION = 2;
    public static final int CARD_COST_ACTION = 3;
    public static final int DIY_ACTION = 4;
    public static final int READ_CARD_ACTION = 5;
    public static final int TAKE_BUS_ACTION = 6;
    public static final int CHECK_BUS_ACTION = 7;
    public static final int MOVIE_ACTION = 8;
    public static final int MINE_INTER_ACTION = 9;
    public static final int MINE_ACCOUNT_ACTION = 10;
    public static final int DIY_SERVICE_ACTION = 11;
    public static final int MINE_VAGE_ACTION = 12;
    public static final int MINE_DIY_ACTION = 13;
    public static final int WIFI_ACTION = 14;
    public static final int LOST_ACTION = 15;
    public static final int CARDPACKAGE_ACTION = 16;
    public static final int NO_CARD_ACTION = 17;

    /**
     * The same list instance is handed to the adapter on every update, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<Object> homeItems =new ArrayList<>();
    RecyclerMultiAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.fragment_home_tow,container,false);
        ButterKnife.bind(this,view);
        // The check skips a second register call when the view is created again while the fragment
        // is still registered, since registration is only undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before fakeData, because fakeData pushes items into the adapter that
        // initView creates.
        initView();
        fakeData();
        // The request is asynchronous, so the placeholder rows from fakeData stay visible until a
        // response arrives.
        getHomeData();
        // Shows the bus QR popup on creation only when the user is logged in, authorized and the
        // application-wide auto-show flag is set; the popup is anchored to the title view.
        if (MyApplication.isLogin() &&MyApplication.isAuthActivity(context)&&MyApplication.autoShowBusQR){
            BusQrCodePopUp busQrCodePopUp = new BusQrCodePopUp((Activity) context);
            busQrCodePopUp.showPopupWindow(title);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreateView, so bus messages stop
        // reaching this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fills the list with a banner row, a button row and an empty-state row whose beans carry no
     * server data yet.
     */
    private void fakeData(){
        homeItems.add(new HomeBannerBean());
        homeItems.add(new HomeButtonBean());
        homeItems.add(new HomeEmptyBean().setEmptyString("- 暂无数据 -"));
        adapter.setItems(homeItems);
    }

    private void getHomeData(){
        // Uses the logged-in user's mobile number as the request key; the progress subscriber
        // handles the loading indicator around the call.
        ZYHttpMethods.getInstance().getHomeList(MyApplication.user.getUser().getMobile()).subscribe(new ZYProgressSubscriber<HomeTwoBean>(context) {
            @Override
            public void onSuccess(HomeTwoBean homeTwoBean) {
                // Rebuilds from scratch on every success, so repeated refreshes never stack
                // duplicate rows.
                homeItems.clear();
                HomeBannerBean bannerBean =new HomeBannerBean();
                bannerBean.setBanners(homeTwoBean.getNews());
                homeItems.add(bannerBean);
                HomeButtonBean button =new HomeButtonBean();
                button.setCash(homeTwoBean.getCash());
                button.setPoint(homeTwoBean.getPoint());
                homeItems.add(button);
                // A blank String is mapped to HomeDongTaiItemView and acts as a header row above
                // the DIY and cost entries. When both lists are empty, an empty-state row is added
                // instead. For example, 2 DIY entries and 0 cost entries give banner, button,
                // header, DIY, DIY, which is 5 rows; with none of either, the list has 3 rows.
                if (homeTwoBean.getDiy().size()>0 || homeTwoBean.getCost().size() >0){
                    homeItems.add("");
                }else {
                    homeItems.add(new HomeEmptyBean().setEmptyString("- 暂无更多 -"));
                }
                // All DIY entries come before all cost entries, whatever order the server uses
                // between the two lists.
                for (HomeDIYBean homediy : homeTwoBean.getDiy()){
                    homeItems.add(homediy);
                }
                for (HomeCardCostBean homecost: homeTwoBean.getCost()){
                    homeItems.add(homecost);
                }
              adapter.setItems(homeItems);
                // Stops the pull-to-refresh spinner; the error callback does the same, so a failed
                // request does not leave it spinning.
                id_swipe_ly.setRefreshing(false);
                // Keeps the layout's own title text when the response has no app title.
                if (!TextUtils.isEmpty(homeTwoBean.getApp_title())){
                    title.setText(homeTwoBean.getApp_title());
                }
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                id_swipe_ly.setRefreshing(false);
            }
        });
    }

    /**
     * Creates the adapter that fakeData and getHomeData depend on, so it has to run before either
     * of them.
     */
    private void initView(){
        id_swipe_ly.setOnRefreshListener(this);
        id_swipe_ly.setColorSchemeResources(R.color.app_color,R.color.type_red,R.color.mine_image_border_red);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Inserts a 10dp grey divider between rows in the vertical list.
        recyclerview.addItemDecoration(new RecyclerViewDivider(context,LinearLayoutManager.VERTICAL, dip2px(context, 10), getResources().getColor(R.color.bg_grey)));
         // Each row view is picked by the exact class of its item, so every object put into
         // homeItems needs one of these mappings. Rows send their events to this fragment through
         // listener(this).
         adapter = SmartAdapter.empty()
                .map(HomeBannerBean.class, HomeBannerItemView.class)
                .map(HomeButtonBean.class,HomeButtonItemView.class)
                .map(HomeEmptyBean.class,HomeContentEmptyItemView.class)
                .map(String.class,HomeDongTaiItemView.class)
                .map(HomeCardCostBean.class,HomeCardCostItemView.class)
                .map(HomeDIYBean.class,HomeDIYItemView.class)
                .map(HomeAdBean.class,HomeADItemView.class)
                .listener(this)
                .into(recyclerview);
        }

    @OnClick({R.id.message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message:
                // Opens the push message screen only for logged-in users; everyone else is sent to
                // login first.
                if (!MyApplication.isLogin()) {
                    startLoginActivity();

                } else {
                   context.startActivity(new Intent(context, PushMessageActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewEvent(int actionId, Object item, int position, View view) {
        switch (actionId) {
            case BANNER_ACTION:
                break;
            case BUTTON_ACTION:
                break;
            case CARD_COST_ACTION:
                if (!MyApplication.isLogin()) {
                startLoginActivity();
                } else {
                    if (MyApplication.isAuthActivity(context)){
                        startActivity(new Intent(context, MineOrderActivity.class));
                    }
                }
                break;
            case DIY_ACTION:
                break;
            case READ_CARD_ACTION:
                // Without NFC support this action does nothing, and no login prompt is shown.
                if (Utils.isSupportNFC(context)) {
                    if (!MyApplication.isLogin()) {
                        startLoginActivity();
                    } else {
                        if (MyApplication.isAuthActivity(context)){
                            startActivity(new Intent(context, ReadCardActivity.class));
                        }
                    }
                }
                break;
            case TAKE_BUS_ACTION:
                // Unlike most protected actions, the bus QR screen needs login only, with no
                // isAuthActivity check.
                if (!MyApplication.isLogin()) {
                    startLoginActivity();
                } else {
                    startActivity(new Intent(context, BusQRCodeActivity.class));
                }
                break;
            // Bus lookup, vegetables, lost items and the card package open without any login
            // check.
            case CHECK_BUS_ACTION:
                startActivity(new Intent(context, BusMainActivity.class));
                break;
            case MOVIE_ACTION:
                if (!MyApplication.isLogin()) {
                    startLoginActivity();
                } else {
                    if (MyApplication.isAuthActivity(context)){
                        startActivity(new Intent(context, MovieActivity.class));
                    }
                }
                break;
            case MINE_INTER_ACTION:
                if (!MyApplication.isLogin()) {
                    startLoginActivity();
                } else {
                    if (MyApplication.isAuthActivity(context)){
                    startActivity(new Intent(context, MineIntegralActivity.class));
                    }
                }
                break;
            case MINE_ACCOUNT_ACTION:
                if (!MyApplication.isLogin()) {
                    startLoginActivity();
                } else {
                    if (MyApplication.isAuthActivity(context)){
                        startActivity(new Intent(context, MineWalletActivity.class));
                    }
                }
                break;
            case MINE_VAGE_ACTION:
                startActivity(new Intent(context, VegetableActivity.class));
                break;
            // Both DIY entry points fall through to the same login-and-authorization gate and open
            // the same DIY screen.
            case DIY_SERVICE_ACTION:
            case MINE_DIY_ACTION:
                if (!MyApplication.isLogin()) {
                    startLoginActivity();
                } else {
                    if (MyApplication.isAuthActivity(context)){
                        startActivity(new Intent(context, DIYMainActivity.class));
                    }
                }
                break;
            case WIFI_ACTION:
                // A new WIFITool is created on each tap, so it keeps no state between taps.
                WIFITool wifiTool =new WIFITool();
                wifiTool.connectWIFI(context);
                break;
            case LOST_ACTION:
                startActivity(new Intent(context,LostMainActivity.class));
                break;
            case CARDPACKAGE_ACTION:
                startActivity(new Intent(context,CardPackageActivity.class));
                break;
            case NO_CARD_ACTION:
                if (!MyApplication.isLogin()) {
                    startLoginActivity();
                }else {
                    if (MyApplication.isAuthActivity(context)){
                        startActivity(new Intent(context, ChargeNoCardActivity.class));
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        getHomeData();
    }

    /**
     * Delivered on the main thread whatever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        // Each listed message reloads the home data, because charging, points, orders, login state
        // and DIY changes can affect the cash, points and list rows shown here. Any other message
        // is ignored.
        switch (message.getMessage()) {
            case "charge":
            case "inter_success":
            case "order_refresh":
            case "login_success":
            case "login_out":
            case "cancel_diy":
            case "check_diy":
            case "idenfiy_success":
            case "creat_diy":
                getHomeData();
                break;
            default:
                break;
        }
    }

}
