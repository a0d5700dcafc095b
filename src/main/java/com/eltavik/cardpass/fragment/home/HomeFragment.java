/*
 * Builds the home screen inside a swipe-to-refresh layout. It shows a two-column grid of feature
 * shortcuts under a header that holds a news banner and four quick-action buttons. onCreateView
 * rebuilds the shortcut list, wires up the grid and header, then loads the banner. Most shortcut
 * taps, and all header taps, need a logged-in user and a true MyApplication.isAuthActivity before
 * their screen opens. The payment path also needs a pay password to be verified or newly set.
 * Pulling to refresh reloads the banner and calls MyApplication.isIdenFiySet.
 */
package com.eltavik.cardpass.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.PoiSearchListActivity;
import com.eltavik.cardpass.bean.HomeGridBean;
import com.eltavik.cardpass.bean.NewsTopBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.fragment.BaseFragment;
import com.eltavik.cardpass.glide.BannerImageLoader;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.nfc.zyreader.Utils;
import com.eltavik.cardpass.pages.home.bus.BusMainActivity;
import com.eltavik.cardpass.pages.home.card.CardPackageActivity;
import com.eltavik.cardpass.pages.home.discover.DisCoverNewsDetialActivity;
import com.eltavik.cardpass.pages.home.garden.GardenActivity;
import com.eltavik.cardpass.pages.home.movie.MovieActivity;
import com.eltavik.cardpass.pages.home.pay.BusQRCodeActivity;
import com.eltavik.cardpass.pages.home.pay.PayQRCodeActivity;
import com.eltavik.cardpass.pages.home.push.PushMessageActivity;
import com.eltavik.cardpass.pages.home.readcard.wallet.ReadCardActivity;
import com.eltavik.cardpass.pages.mine.wallet.MineWalletActivity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    View view;
    /**
     * Raw-typed grid adapter over home_item. initView wraps it in a SmartRecyclerAdapter so that
     * the banner header sits above the grid items.
     */
    CommonAdapter adapter;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout id_swipe_ly;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Shortcut entries in grid order. The click handler reads an entry's title back from this list
     * by its bound position.
     */
    List<HomeGridBean> home_item = new ArrayList<>();
    @BindView(R.id.nav_bar)
    RelativeLayout nav_bar;
    @BindView(R.id.message)
    LinearLayout message;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home,container,false);
        ButterKnife.bind(this,view);
        // The list is a field, so it outlives a view that is rebuilt for the same fragment
        // instance. Clearing it first keeps fakeData from appending the shortcuts a second time.
        home_item.clear();
        fakeData();
        // initView must come before getBanner: the banner callbacks use banner, which getHeader
        // sets during initView, and id_swipe_ly, which ButterKnife bound above.
        initView(container);
        getBanner();
        return view;
    }
    /**
     * Appends shortcuts in a fixed order, since each loop iteration hits exactly one switch case:
     * three entries, then two, then the optional card-reading entry, then the movie entry. That
     * gives 7 entries when NFC is present and 6 when it is not. For example, without NFC the movie
     * entry lands at index 5 instead of 6.
     */
    public void fakeData() {
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                    home_item.add(new HomeGridBean().setTitle("付款").setRes_id(R.mipmap.sy_3));
                    break;
                case 1:
                    home_item.add(new HomeGridBean().setTitle("坐公交").setRes_id(R.mipmap.sy_2));
                    break;
                case 2:
                    home_item.add(new HomeGridBean().setTitle("卡包").setRes_id(R.mipmap.sy_1));
                    break;
            }
        }
        for(int j=0;j<2;j++){
            switch (j){
                case 0:
                    home_item.add(new HomeGridBean().setTitle("充值").setRes_id(R.mipmap.sy_4));
                    break;
                case 1:
                    home_item.add(new HomeGridBean().setTitle("查公交").setRes_id(R.mipmap.sy_5));
                    break;
            }
        }
        // The card-reading entry only exists when Utils.hasNFC reports NFC for this context, which
        // shifts the movie entry's position.
        if(Utils.hasNFC(context)){
            home_item.add(new HomeGridBean().setTitle("读卡").setRes_id(R.mipmap.sy_6));
        }
        home_item.add(new HomeGridBean().setTitle("电影").setRes_id(R.mipmap.sy_7));
    }
    public void initView(ViewGroup container) {
        adapter = new CommonAdapter<HomeGridBean>(context, R.layout.item_home_grid, home_item) {
            @Override
            public void convert(CommonViewHolder holder, HomeGridBean homeGridBean) {
                holder.setImageResource(R.id.icon, homeGridBean.getRes_id());
                // Entries flagged isBottom show only their icon, and their title view is hidden
                // instead of filled.
                if(homeGridBean.isBottom()){
                    holder.setVisibility(R.id.title,View.GONE);
                }else {
                    holder.setText(R.id.title, homeGridBean.getTitle());
                }
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built on every click, but only the search-style cases below add extras
                        // to it and start it.
                        Intent search = new Intent(context, PoiSearchListActivity.class);
                        // Dispatching on the title text instead of the position keeps each target
                        // correct, even though the optional NFC entry shifts later positions.
                        switch (home_item.get(position).getTitle()) {
                            case "付款":
                                // Gate used by most cases: a user who is not logged in goes to the
                                // login screen. Otherwise the target opens only when
                                // MyApplication.isAuthActivity returns true for this context.
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        pay();
                                    }
                                }
                                break;
                            case "坐公交":
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        takeBus();
                                    }
                                }
                                break;
                            case "卡包":
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        startActivity(new Intent(context, CardPackageActivity.class));
                                    }
                                }
                                break;
                            case "充值":
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        startActivity(new Intent(context, MineWalletActivity.class));
                                    }
                                }
                                break;
                            case "查公交":
                                // The bus lookup entry opens without any login or isAuthActivity
                                // check.
                                startActivity(new Intent(context, BusMainActivity.class));
                                break;
                            case "读卡":
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        startActivity(new Intent(context, ReadCardActivity.class));
                                    }
                                }
                                break;
                            case "电影":
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        startActivity(new Intent(context, MovieActivity.class));
                                    }
                                }
                                break;
                            case "缴费":
                                // Search-style entries open PoiSearchListActivity with two extras:
                                // a display title and the keyword to search for.
                                search.putExtra("title", "缴费");
                                search.putExtra("search", "营业厅");
                                startActivity(search);
                                break;
                            case "菜店":
                                search.putExtra("title", "菜店");
                                search.putExtra("search", "超市");
                                startActivity(search);
                                break;
                            case "园区":
                                if (!MyApplication.isLogin()) {
                                    startLoginActivity();
                                } else {
                                    if (MyApplication.isAuthActivity(context)) {
                                        startActivity(new Intent(context, GardenActivity.class));
                                    }
                                }
                                break;
                            case "停车":
                                search.putExtra("title", "停车");
                                search.putExtra("search", "停车场");
                                startActivity(search);
                                break;
                            case "旅游":
                                search.putExtra("title", "旅游");
                                search.putExtra("search", "旅游");
                                startActivity(search);
                                break;
                            case "预约":
                                search.putExtra("title", "预约");
                                search.putExtra("search", "服务");
                                startActivity(search);
                                break;
                            default:
                                // Any title without a case of its own ends here and only shows a
                                // toast.
                                showToast("敬请期待");
                                break;
                        }
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new GridLayoutManager(context, 2));
        // The wrapper adds the header as an extra item. The inner adapter's positions, and so the
        // ones captured in onBindViewHolder, still count from the first shortcut.
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        // container is passed so the header is inflated with matching layout params, without being
        // attached to it.
        smartRecyclerAdapter.setHeaderView(getHeader(container));
        recyclerview.setAdapter(smartRecyclerAdapter);
        id_swipe_ly.setOnRefreshListener(this);
        // The refresh spinner cycles through these three colours.
        id_swipe_ly.setColorSchemeResources(R.color.app_color, R.color.type_red, R.color.mine_image_border_red);
    }
    /**
     * Header views are created by getHeader and looked up in initHeader. banner is reused by
     * getBanner on every refresh.
     */
    View header;
    Banner banner;
    LinearLayout header_bus;
    LinearLayout header_pay;
    LinearLayout header_cardpackage;
    LinearLayout header_charge;
    public View getHeader(ViewGroup view){
        // attachToRoot is false because the SmartRecyclerAdapter, not the container, places the
        // header.
        header = LayoutInflater.from(context).inflate(R.layout.header_recyclerview_home,view,false);
        initHeader();
        return header;
    }
    public void initHeader(){
        banner = (Banner)header.findViewById(R.id.banner);
        // Full width. The height comes from getScreenH with the factor 1.98f, so the banner scales
        // with the screen instead of the image.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,getScreenH(context,1.98f)));
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setBannerAnimation(Transformer.Default);
        banner.setImageLoader(new BannerImageLoader());
        header_bus = (LinearLayout)header.findViewById(R.id.header_bus);
        setHeaderOnClick(header_bus);
        header_pay = (LinearLayout)header.findViewById(R.id.header_pay);
        setHeaderOnClick(header_pay);
        header_cardpackage = (LinearLayout)header.findViewById(R.id.header_cardpackage);
        setHeaderOnClick(header_cardpackage);
        header_charge = (LinearLayout)header.findViewById(R.id.header_charge);
        setHeaderOnClick(header_charge);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent i = new Intent(context, DisCoverNewsDetialActivity.class);
                // position indexes url. That lines up with the banner images because getBanner
                // fills url and the image list in the same loop and in the same order.
                i.putExtra("id",url.get(position).getId());
                startActivity(i);
            }
        });
    }
    public void setHeaderOnClick(View view){
        // The id is read once and captured, so one listener shape serves all four header buttons.
        // It is re-checked against the button ids on each tap.
        final int id = view.getId();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as the grid: no login sends the user to login. With login, the action
                // runs only when isAuthActivity returns true.
                if(!MyApplication.isLogin()){
                    startLoginActivity();
                }else{
                    if(MyApplication.isAuthActivity(context)) {
                        // Only the four header ids have cases. Any other view passed in would do
                        // nothing after passing the gate.
                        switch (id) {
                            case R.id.header_bus:
                                takeBus();
                                break;
                            case R.id.header_pay:
                                pay();
                                break;
                            case R.id.header_cardpackage:
                                startActivity(new Intent(context,CardPackageActivity.class));
                                break;
                            case R.id.header_charge:
                                startActivity(new Intent(context, MineWalletActivity.class));
                                break;
                        }
                    }
                }
            }
        });
    }
    private void pay(){
        // First asks whether a pay password exists. The already-set branch verifies it, the
        // missing branch creates one, and both open PayQRCodeActivity only on success.
        CommonRequset.isSetPayPassword(context, new CommonRequset.IsSetPayPassword() {
            @Override
            public void hasPassword() {
                // The host activity and nav_bar are handed to CommonRequset together with the
                // success callback.
                CommonRequset.checkPayssword(getActivity(), nav_bar, new CommonRequset.CheckPayPassword() {
                    @Override
                    public void checkPasswordSuccess(String password) {
                        startActivity(new Intent(context, PayQRCodeActivity.class));
                    }
                });
            }

            @Override
            public void noPassword() {
                CommonRequset.setPayPassword(getActivity(), nav_bar, new CommonRequset.SetPayPassword() {
                    @Override
                    public void setPasswordSuccess() {
                        startActivity(new Intent(context, PayQRCodeActivity.class));
                    }

                    @Override
                    public void setPasswordError(String message) {
                        // If setting the password fails, its message is shown and the QR screen is
                        // not opened.
                        showToast(message);
                    }
                });
            }
        });
    }
    private void takeBus(){
        startActivity(new Intent(context,BusQRCodeActivity.class));
    }
    private void getBanner(){
        // The reply is mapped down to its list, so the subscriber receives only the news entries.
        ZYHttpMethods.getInstance().getTopNews().map(new Function<NewsTopBean, List<NewsTopBean.ListBean>>() {
            @Override
            public List<NewsTopBean.ListBean> apply(NewsTopBean testNewsBean) throws Exception {
                return testNewsBean.getList();
            }
        }).subscribe(new ZYProgressSubscriber<List<NewsTopBean.ListBean>>(context) {
            @Override
            public void onSuccess(List<NewsTopBean.ListBean> listBeen) {
                // Cleared on each success, so a refresh replaces the banner entries instead of
                // appending to them.
                url.clear();
                List<String> url_ = new ArrayList<String>();
                for (NewsTopBean.ListBean bean : listBeen) {
                    // Only entries with newstype_id 1 go into the banner. Example: types 1, 2, 1
                    // give two slides, and url indexes 0 and 1 match image indexes 0 and 1.
                    if (bean.getNewstype_id() == 1) {
                        url.add(bean);
                        url_.add(bean.getTitle_img());
                    }
                }
                // The swipe indicator is stopped on both the success and error paths, so a
                // pull-to-refresh always ends.
                id_swipe_ly.setRefreshing(false);
                // The banner is released before it gets the new image list and restarts with it.
                banner.releaseBanner();
                banner.setImages(url_);
                banner.start();
            }
            @Override
            public void onErrorH(ZYResponseError t) {
                id_swipe_ly.setRefreshing(false);
                // Shows the error text carried by ZYResponseError.
                showToast(t.getErrorResponse());
            }
        });
    }
    /**
     * Banner news entries, kept index-for-index with the banner images. The banner click reads ids
     * from here.
     */
    List<NewsTopBean.ListBean> url = new ArrayList<>();
    /**
     * ButterKnife binds this handler to the message view, which opens the push message screen.
     */
    @OnClick({R.id.message})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.message:
                startActivity(new Intent(context,PushMessageActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    public void onRefresh() {
        getBanner();
        // Called with the context only. Its return value is not used here.
        MyApplication.isIdenFiySet(context);
    }
}
