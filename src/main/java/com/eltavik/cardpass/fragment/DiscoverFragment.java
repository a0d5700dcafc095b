/*
 * Shows a news feed: a header with a banner and a list of large items, followed by a paged list of
 * small items. initView builds the small-item adapter and the refresh listeners, then calls
 * getTopNews. On success, getTopNews splits the top items into banner_list and big_list, rebuilds
 * the header through getHeader, which also installs the adapter on the RecyclerView, and only then
 * calls getData for the first page. Pull-to-refresh resets page to 1 and repeats that whole chain.
 * Load-more calls getData alone with the current page. A "login_success" bus event runs initView
 * again.
 */
package com.eltavik.cardpass.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.NewsTopBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.glide.BannerImageLoader;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.pages.home.discover.DisCoverNewsDetialActivity;
import com.eltavik.cardpass.helper.DateUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    /**
     * Kept so that onMessageEvent can run initView again with the same parent.
     */
    ViewGroup container;

    View view;
    View header;
    Banner banner;
    RecyclerView header_recycley;

    /**
     * The header adapters and the click handlers hold these same list objects, so getTopNews
     * clears and refills them instead of replacing them.
     */
    List<NewsTopBean.ListBean> banner_list = new ArrayList<>();
    List<NewsTopBean.ListBean> big_list = new ArrayList<>();

    /**
     * Backing list of the small-item adapter. It is cleared on page 1 and appended to on later
     * pages.
     */
    List<NewsTopBean.ListBean> news = new ArrayList<>();

    CommonAdapter adapter;

    /**
     * Next page to request. Refresh resets it to 1, and getData increments it only when a page
     * returns items.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);

        initView(container);

        return view;
    }

    /**
     * Inflates a new header on every call and wraps the existing adapter in a new
     * SmartRecyclerAdapter, which replaces the RecyclerView's adapter each time. It needs
     * `adapter` to have been created by initView first.
     */
    public View getHeader(ViewGroup view) {
        header = LayoutInflater.from(context).inflate(R.layout.header_recycler_discover, view, false);
        initHeader(view);
        SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(adapter);
        smartRecyclerAdapter.setHeaderView(header);
        recyclerview.setAdapter(smartRecyclerAdapter);
        return header;
    }

    public void initHeader(ViewGroup container) {
        List<String> banner_urls = new ArrayList<>();
        List<String> titles_urls = new ArrayList<>();
        // Images and titles are added in the same order as banner_list, so a banner position also
        // indexes banner_list in the click handler.
        for (NewsTopBean.ListBean bean : banner_list) {
            banner_urls.add(bean.getTitle_img());
            titles_urls.add(bean.getTitle_text());
        }

        banner = (Banner) header.findViewById(R.id.banner);
        // Released before being set up again, because the header is rebuilt after every successful
        // top-news load.
        banner.releaseBanner();
        // Height is the screen width divided by 1.98, so a 1080 px wide screen gets a 545 px tall
        // banner.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenH(context, 1.98f)));
        //设置banner样式
        banner.setBannerStyle(5);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Tablet);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(banner_urls);
        //设置标题
        banner.setBannerTitles(titles_urls);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent i = new Intent(context, DisCoverNewsDetialActivity.class);
                i.putExtra("id", banner_list.get(position).getId());
                startActivity(i);
            }
        });

        header_recycley = (RecyclerView) header.findViewById(R.id.recyclerview);
        header_recycley.setLayoutManager(new LinearLayoutManager(context));
        header_recycley.setAdapter(new CommonAdapter<NewsTopBean.ListBean>(context, R.layout.item_news_big, big_list) {
            @Override
            public void convert(CommonViewHolder holder, NewsTopBean.ListBean listBean) {
                holder.setText(R.id.title, listBean.getTitle_text());
                holder.setImage(R.id.image, listBean.getTitle_img());
                holder.setText(R.id.company, listBean.getAuthor_text());
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, DisCoverNewsDetialActivity.class);
                        // Uses the position captured when the row was bound to look up the item in
                        // big_list.
                        i.putExtra("id", big_list.get(position).getId());
                        startActivity(i);
                    }
                });
            }
        });

    }

    private void fakeData() {

    }

    /**
     * Requests page `page` and maps the response to its list. On page 1 it sets the empty view
     * from whether any items came back, then clears `news`, so a refresh replaces the list while
     * later pages append to it. Example: page 1 returns 10 items, so news holds 10 and page
     * becomes 2. A load-more that then returns 0 items shows the no-more-data toast and leaves
     * page at 2.
     */
    private void getData() {
        ZYHttpMethods
                .getInstance()
                .getNews(page).map(new Function<NewsTopBean, List<NewsTopBean.ListBean>>() {
            @Override
            public List<NewsTopBean.ListBean> apply(NewsTopBean testNewsBean) throws Exception {
                return testNewsBean.getList();
            }
        })
                .subscribe(new ZYProgressSubscriber<List<NewsTopBean.ListBean>>(context) {
                    @Override
                    public void onSuccess(List<NewsTopBean.ListBean> stringResponse) {
                        if (page == 1) {
                            if (stringResponse.size() > 0) {
                                empty_view.setVisibility(View.GONE);
                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                            }
                            news.clear();
                        }

                        if (stringResponse.size() > 0) {
                            for (NewsTopBean.ListBean new_ : stringResponse) {
                                news.add(new_);
                            }
                            page++;
                        } else {
                            showToast("没有更多数据");
                        }
                        // Called whether or not items were added. finishLoad then stops whichever
                        // indicator is active.
                        adapter.notifyDataSetChanged();
                        finishLoad();
                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        // page is left unchanged on failure, so the next load-more asks for the
                        // same page again.
                        showToast("网络连接失败，请稍后再试");
                        finishLoad();
                    }
                });
    }


    /**
     * First step of every full load. The news page is requested only after top news succeed,
     * because getData is called from onSuccess. On error, neither the header nor the list is
     * loaded.
     */
    private void getTopNews(final ViewGroup container) {
        ZYHttpMethods
                .getInstance()
                .getTopNews().map(new Function<NewsTopBean, List<NewsTopBean.ListBean>>() {
            @Override
            public List<NewsTopBean.ListBean> apply(NewsTopBean newsTopBean) throws Exception {
                return newsTopBean.getList();
            }
        })
                .subscribe(new ZYProgressSubscriber<List<NewsTopBean.ListBean>>(context) {
                    @Override
                    public void onSuccess(List<NewsTopBean.ListBean> listBeen) {
                        banner_list.clear();
                        big_list.clear();
                        for (NewsTopBean.ListBean bean : listBeen) {
                            // Items with newstype_id 1 go to the banner. Every other value goes to
                            // the large-item list.
                            if (bean.getNewstype_id()==1)
                                banner_list.add(bean);
                            else {
                                big_list.add(bean);
                            }
                        }

                        getHeader(container);
                        getData();
                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        finishLoad();
                        showToast("网络连接失败");
                    }
                });
    }

    /**
     * Checks each state separately, so it can be called after a refresh, after a load-more, or
     * after the first load, when neither may be active.
     */
    private void finishLoad(){
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadmore();
        }
    }
    /**
     * Creates a new adapter over `news` and registers the listeners. The RecyclerView gets no
     * adapter until getTopNews succeeds and getHeader installs one. page is not changed here.
     */
    private void initView(final ViewGroup container) {


        adapter = new CommonAdapter<NewsTopBean.ListBean>(context, R.layout.item_news_small, news) {
            @Override
            public void convert(CommonViewHolder holder, NewsTopBean.ListBean listBean) {
                holder.setImage(R.id.image, listBean.getTitle_img());
                holder.setText(R.id.title, listBean.getTitle_text());
                holder.setText(R.id.from, listBean.getAuthor_text());
                // Shows the creation time as relative text through DateUtils.
                holder.setText(R.id.time, DateUtils.formatRelativeTime(listBean.getCreate_datetime()));
            }
            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, DisCoverNewsDetialActivity.class);
                        // Looks up the item in `news` using the position captured at bind time.
                        i.putExtra("id", news.get(position).getId());
                        startActivity(i);
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        //初始化
        smartRefreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the chain runs, so the getData call made after top news load clears
                // the list and starts again at page 1.
                page = 1;
                getTopNews(container);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Fetches only the next news page. The header and its lists are left as they are.
                getData();
            }
        });

        getTopNews(container);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the fragment instance, not only its view, and
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the handler touches views. Only "login_success" is
     * acted on, and it rebuilds the list with the container saved in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        switch (message.getMessage()) {
            case "login_success":
                initView(container);
                break;
            default:

                break;
        }
    }

}
