/*
 * Runs the home tab: a list that holds a button row, a header built from the home response and a
 * run of news rows, plus handlers for the actions those rows raise. The list is rebuilt in full on
 * every load, whether it comes from refresh, load-more or bus messages 0 and 1. Row actions are
 * dispatched by id in onViewEvent. Most of them check login and then isIdenFly before starting a
 * request, and the request helpers post bus message 14 before a request and message 15 in their
 * result callbacks.
 */
package com.eltavik.cardpass.page.tab;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.itemview.HomeButtonItemView;
import com.eltavik.cardpass.adapter.itemview.HomeNewsItemView;
import com.eltavik.cardpass.adapter.itemview.HomeTopItemView;
import com.eltavik.cardpass.base.BaseLazyFragment;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CultureApplyOrderBean;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.HomeBean;
import com.eltavik.cardpass.bean.NewsBean;
import com.eltavik.cardpass.bean.ccb.CCBUrl;
import com.eltavik.cardpass.bean.newreadcard.CardCMDResponse;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.helper.WifiLoginHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.card.CardHttpRequest;
import com.eltavik.cardpass.http.http.culture.CultureCommonRequest;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.travel.TravelCommonRequest;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.List;

public class HomeFragment extends BaseLazyFragment implements ViewEventListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RecyclerMultiAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator adapterBuilder = io.nlopez.smartadapters.SmartAdapter.empty();
        // Each row type is chosen by item class alone, so one Integer, one HomeBean and the News
        // items fill the list.
        adapterBuilder.map(Integer.class, HomeButtonItemView.class);
        adapterBuilder.map(HomeBean.class, HomeTopItemView.class);
        adapterBuilder.map(NewsBean.News.class, HomeNewsItemView.class);
        adapterBuilder.listener(this);

        adapter = adapterBuilder.into(recyclerview);
        // This Integer 0 is a placeholder that maps to HomeButtonItemView, so the button row shows
        // before the first response.
        adapter.addItem(0);  //按钮行
        // There is no paging here: both gestures rerun the same single home request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // getHomeData takes no page argument, so each load fetches the whole home content again.
        ZYHttpRequest.getInstance().getHomeData().subscribe(new HttpSubscriber<HomeBean>() {
            @Override
            public void onSuccess(HomeBean o) {
                // The list is cleared and rebuilt in a fixed order (button row, header, then
                // news), so repeated loads never duplicate rows and the button row stays at
                // position 0.
                adapter.clearItems();
                adapter.addItem(0);

                adapter.addItem(o);

                // A null or empty news list leaves only the button row and the header.
                List<NewsBean.News> newsList = o.news;
                if(newsList != null && newsList.size() > 0){
                    adapter.addItems(o.news);
                }
                // Both indicators are finished because either gesture, or a bus message, may have
                // started this load.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        int id = message.id;
        // Bus messages 0 and 1 trigger a reload; other ids only reach the base class.
        if(id == 0 || id == 1){
            loadData();
        }
    }

    @Override
    public void onViewEvent(int i, @NonNull Object o, int i1, @NonNull View view) {
        // The first argument is the action id sent by the row views; ids not listed do nothing.
        switch (i) {
            case 4:
                showToast("连接WIFI中...");
                new WifiLoginHelper(context).connectWifi();
                break;
            case 6:    //文惠卡服务入口
                // Cases 6, 11 and 12 share one gate: a logged-out user is sent to login, a
                // logged-in user without isIdenFly is sent to auth, and only a user who passes
                // both reaches the request.
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isIdenFly()) {
                        checkCultureVersion();
                    } else {
                        AppRouter.openAuth();
                    }
                } else {
                    AppRouter.openLogin();
                }
                break;
            case 8:
                AppRouter.openGuardedPage(getActivity());
                break;
            case 11:
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isIdenFly()) {
                        checkTravelAccount();
                    } else {
                        AppRouter.openAuth();
                    }
                } else {
                    AppRouter.openLogin();
                }
                break;
            case 12:
                if (UserSession.isLoggedIn()) {
                    if (UserSession.isIdenFly()) {
                        loadCcbUrl();
                    } else {
                        AppRouter.openAuth();
                    }
                } else {
                    AppRouter.openLogin();
                }
                break;
        }
    }

    /**
     * Posts message 14, requests the URL data, and posts message 15 on both outcomes, then either
     * shows the error text or opens the page with the encry value of the response data.
     */
    private void loadCcbUrl() {
        BusMessagePoster.postMessage14();
        CardHttpRequest.getInstance().getCCBUrl().subscribe(new HttpSubscriber<CardCMDResponse<CCBUrl>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                BusMessagePoster.postMessage15();
                showToast(e.errorMessage);
            }

            @Override
            public void onSuccess(CardCMDResponse<CCBUrl> ccbUrlCardCMDResponse) {
                BusMessagePoster.postMessage15();

                AppRouter.openCcbMai(ccbUrlCardCMDResponse.getData().getEncry());
            }
        });
    }

    private void checkCultureVersion() {

        BusMessagePoster.postMessage14();

        CultureHttpRequest.getInstance().checkVersion().subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showToast(e.errorMessage);
                BusMessagePoster.postMessage15();
            }

            @Override
            public void onSuccess(CultureResult cultureResult) {
                BusMessagePoster.postMessage15();
                // Only an errorId of "0" lets the flow go on to the card check; any other value
                // shows its errorDesc.
                if (cultureResult.getErrorId().equals("0")) {
                    //版本通过，执行检查
                    checkCultureCard();
                } else {
                    showToast(cultureResult.getErrorDesc());
                }
            }
        });
    }

    private void checkCultureCard() {
        // Routes to a screen according to the card-state callback that CultureCommonRequest
        // invokes; each callback posts message 15 first, and a request error shows its message.
        new CultureCommonRequest().checkOpenCultureOrApply(new CultureCommonRequest.CardCheck() {
            @Override
            public void noCardAndApply(CultureResult result) {
                BusMessagePoster.postMessage15();
                AppRouter.openCultureCardApplyMain();
            }

            @Override
            public void hasApply(CultureApplyOrderBean orderBean) {
                BusMessagePoster.postMessage15();

                // An accType of "1" or "2" opens the matching apply screen; any other value only
                // posts message 15.
                if (orderBean.getAccType().equals("1")) {
                    AppRouter.openCultureCardApplyInfo();
                }

                if (orderBean.getAccType().equals("2")) {
                    AppRouter.openCultureCardApplyXuni();
                }
            }

            @Override
            public void changeCardType(CultureCardBean cultureCardBean) {
                BusMessagePoster.postMessage15();

                AppRouter.openCultureChangeCard(cultureCardBean, "intent_qr");
            }

            @Override
            public void cardStatusError(CultureCardBean cultureCardBean) {
                BusMessagePoster.postMessage15();
                MessageDialog dialog = new MessageDialog(context);
                dialog.setTitle("卡片状态异常");
                dialog.setContent("您的文惠卡状态异常，请联系客服");
            }

            @Override
            public void hasCard(CultureCardBean cultureCardBean) {
                BusMessagePoster.postMessage15();
                AppRouter.openCultureCardQrPay();
            }

            @Override
            public void noFirstCharge(CultureCardBean cultureCardBean) {
                BusMessagePoster.postMessage15();
                // A card with no first charge gets a prompt toast and goes straight to the charge
                // screen.
                showToast("请充值以完成开卡");
                AppRouter.openCultureCardCharge();
            }

            @Override
            public void cardLost(CultureCardBean cultureCardBean) {
                BusMessagePoster.postMessage15();
                MessageDialog dialog = new MessageDialog(context);
                dialog.setTitle("卡片已挂失");
                dialog.setContent("您的文惠卡已挂失，请联系客服");
            }

        }, new CultureCommonRequest.CultureResponse() {
            @Override
            public void onError(ResponseErrorExcept e) {
                showToast(e.errorMessage);
                BusMessagePoster.postMessage15();
            }
        });
    }


    /**
     * Posts message 14 and routes on the account lookup. requestFinish opens the travel card
     * screen when isHasAccount is true and the opening screen otherwise, and requestError shows
     * the error text; both post message 15.
     */
    private void checkTravelAccount() {
        BusMessagePoster.postMessage14();
        TravelCommonRequest.getAccount(new TravelCommonRequest.TravelAccount() {
            @Override
            public void noAccount() {

            }

            @Override
            public void hasCard(TravelCardBean travelCardBean) {

            }

            @Override
            public void requestFinish(TravelCardBean travelCardBean) {
                BusMessagePoster.postMessage15();
                if (travelCardBean.isHasAccount()) {
                    AppRouter.openTravelCard();
                } else {
                    AppRouter.openTravelCardOpen();
                }
            }

            @Override
            public void requestError(ResponseErrorExcept e) {
                BusMessagePoster.postMessage15();
                showToast(e.errorMessage);
            }
        });
    }

}
