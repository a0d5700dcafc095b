/*
 * Shows the user's cards in one list. Each load clears the adapter, raises a generation counter
 * and starts four independent loaders: the QR bus card check, bus cards, culture card status and
 * the HCE virtual card. Their callbacks add rows only while the generation still matches. The
 * adapter maps each bean class to an item view, picking between two views by cardtype for CardBean
 * and by isOpenCard for VfcHceCardBean. Row actions arrive in onViewEvent as numeric codes and
 * lead to delete, QR card purchase, charging, HCE opening, or culture pages guarded by a version
 * check. Pull to refresh, a successful delete or purchase, and bus messages 6, 11 and 12 all
 * reload the list.
 */
package com.eltavik.cardpass.page.cardpackage;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.adapter.itemview.CardPackageCultureCardApplyItemView;
import com.eltavik.cardpass.adapter.itemview.CardPackageCultureCardItemView;
import com.eltavik.cardpass.adapter.itemview.CardpackageBusCardItemView;
import com.eltavik.cardpass.adapter.itemview.CardpackageQrBusCardItemView;
import com.eltavik.cardpass.adapter.itemview.TravelCardItemView;
import com.eltavik.cardpass.adapter.itemview.VfcHceCardItemView;
import com.eltavik.cardpass.adapter.itemview.VfcHceNoOpenCardItemView;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.AppSettingBean;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CardBean;
import com.eltavik.cardpass.bean.ChargeOrderBean;
import com.eltavik.cardpass.bean.CultureApplyOrderBean;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.VfcHceCardBean;
import com.eltavik.cardpass.bean.travel.TravelCardBean;
import com.eltavik.cardpass.dialog.ConfirmDialog;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.HceCardManager;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureCommonRequest;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.http.notype.HoTypeHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/cardpackage")
public class CardPackageActivity extends BaseActivity implements ViewEventListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews; loadData calls clearItems on it, so initViews must have run before the
     * first load.
     */
    RecyclerMultiAdapter adapter;

    /**
     * Holds only the cardtype 1 cards from the latest bus card load; reportCardLoss reads it to
     * decide whether a loss can be reported online.
     */
    private List<CardBean> cardList = new ArrayList<>();

    /**
     * Raised on every reload; callbacks started by an earlier reload are ignored.
     */
    private int loadGeneration;

    /**
     * Drops items from superseded loads. Example: a load starts at generation 3 and a pull to
     * refresh raises it to 4; a generation 3 callback that arrives afterwards adds nothing, so no
     * row shows up twice.
     */
    private void addIfCurrent(int generation, Object item) {
        if (generation == loadGeneration) {
            adapter.addItem(item);
        }
    }

    @Override
    protected String getTitleText() {
        return "卡包";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cardpackage;
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.string_cardpackage_title));
        // The content text is the add-card action and the secondary text is the report-loss
        // action; the two listeners below attach to them.
        activityHelper.setContentText(getString(R.string.string_cardpackage_addcard));
        activityHelper.setSecondaryText("挂失卡片");
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.color_cardpackage_bg));

        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openAddCard();
            }
        });

        activityHelper.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportCardLoss();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Clearing the list and raising the generation both happen before any request starts, so
        // every callback from now on belongs to the new list.
        adapter.clearItems();
        loadGeneration++;

        //二维码乘车卡
        checkQrBusCard();
        loadBusCards();
        // 文化卡
        checkCultureCard();

        loadVfcHceCards();
        // Runs right after the requests start, so the refresh indicator stops before the rows have
        // arrived.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list is a single page, so only pull to refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, dp2px(20.0F), getResources().getColor(R.color.divider)));

        io.nlopez.smartadapters.SmartAdapter.MultiAdaptersCreator builder = io.nlopez.smartadapters.SmartAdapter.empty();
        // CardBean and VfcHceCardBean are each mapped to two views; viewType below picks one for
        // each item.
        builder.map(CardBean.class, CardpackageBusCardItemView.class);
        builder.map(CardBean.class, CardpackageQrBusCardItemView.class);
        builder.map(CultureCardBean.class, CardPackageCultureCardItemView.class);
        builder.map(CultureApplyOrderBean.class, CardPackageCultureCardApplyItemView.class);
        builder.map(VfcHceCardBean.class, VfcHceCardItemView.class);
        builder.map(VfcHceCardBean.class, VfcHceNoOpenCardItemView.class);
        builder.map(TravelCardBean.class, TravelCardItemView.class);
        builder.builder(new io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder() {
            @Override
            public boolean allowsMultimapping() {
                return true;
            }

            @Override
            public Class<? extends io.nlopez.smartadapters.views.BindableLayout> viewType(@NonNull Object dataItem, int position, @NonNull io.nlopez.smartadapters.utils.Mapper adapterInfo) {
                if (dataItem instanceof CardBean) {
                    CardBean cardBean = (CardBean) dataItem;
                    // Example: the cardtype -1 placeholder from checkQrBusCard, like any cardtype
                    // other than 1, is shown with the QR bus card view.
                    if (cardBean.getCardtype() == 1) {
                        return CardpackageBusCardItemView.class;
                    } else {
                        return CardpackageQrBusCardItemView.class;
                    }
                }
                if (dataItem instanceof VfcHceCardBean) {
                    VfcHceCardBean busCardBean = (VfcHceCardBean) dataItem;
                    // The placeholder that loadVfcHceCards adds on a failed query has isOpenCard
                    // false, so it gets the not-opened view.
                    if (busCardBean.isOpenCard()) {
                        return VfcHceCardItemView.class;
                    } else {
                        return VfcHceNoOpenCardItemView.class;
                    }
                }
                // The culture beans and TravelCardBean have one view each and fall through to the
                // default lookup.
                return super.viewType(dataItem, position, adapterInfo);
            }
        });
        // Item views report their actions through this listener into onViewEvent.
        builder.listener(this);
        adapter = builder.into(recyclerview);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadData();
            }
        });
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Ids 6, 11 and 12 each reload the whole list; other ids are handled only by the base
        // class.
        switch (message.id) {
            case 6:
            case 11:
            case 12:
                loadData();
                break;
        }
    }

    private void loadVfcHceCards() {
        // Captured before the query so its callbacks can be checked against later reloads.
        final int generation = loadGeneration;
        HceCardManager.queryCardInfo(this, new HceCardManager.CardCallback() {
            // A verified card adds no row here.
            @Override
            public void onCardVerified() {

            }

            @Override
            public void onQueryFailed() {
                // A failed query still leaves a row: a placeholder marked not opened.
                addIfCurrent(generation, new VfcHceCardBean().setOpenCard(false));
            }

            @Override
            public void onCardTypeA(VfcHceCardBean card) {
                addIfCurrent(generation, card);
            }

            @Override
            public void onCardTypeB(VfcHceCardBean card) {
                addIfCurrent(generation, card);
            }
        });
    }

    //查看文化卡开通 or 申请状态
    private void checkCultureCard() {
        final int generation = loadGeneration;
        // Every outcome adds one culture row. The openStatus values are: 1 no first charge, 0 has
        // card, -1 neither card nor application, 2 card type change, -2 status error or lost. Only
        // changeCardType and -2 keep the server bean: action 13 hands that item to the change-card
        // page, and the -2 row reads its cardStatus. Request errors only toast.
        new CultureCommonRequest().checkOpenCultureOrApply(new CultureCommonRequest.CardCheck() {
            @Override
            public void hasApply(CultureApplyOrderBean applyOrderBean) {
                addIfCurrent(generation, applyOrderBean);
            }

            @Override
            public void noFirstCharge(CultureCardBean cardBean) {
                addIfCurrent(generation, new CultureCardBean().setOpenStatus(1));
            }

            @Override
            public void hasCard(CultureCardBean cardBean) {
                addIfCurrent(generation, new CultureCardBean().setOpenStatus(0));
            }

            @Override
            public void noCardAndApply(CultureResult cultureResult) {
                addIfCurrent(generation, new CultureCardBean().setOpenStatus(-1));
            }

            @Override
            public void changeCardType(CultureCardBean cardBean) {
                addIfCurrent(generation, cardBean.setOpenStatus(2));
            }

            @Override
            public void cardStatusError(CultureCardBean cultureCardBean) {
                addIfCurrent(generation, cultureCardBean.setOpenStatus(-2));
            }

            @Override
            public void cardLost(CultureCardBean cultureCardBean) {
                addIfCurrent(generation, cultureCardBean.setOpenStatus(-2));
            }
        }, new CultureCommonRequest.CultureResponse() {
            @Override
            public void onError(ResponseErrorExcept e) {
                // Errors only toast and are not checked against the generation, so a superseded
                // load can still show its message.
                showShortToast(e.errorMessage);
            }
        });
    }

    //检查是否开通二维码乘车卡
    private void checkQrBusCard() {
        final int generation = loadGeneration;
        HSHttpRequest.getInstance().checkOpenQrBusCard().subscribe(new HttpSubscriber<Object>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // Only error code -8 adds a row, a placeholder CardBean with cardtype -1; success
                // and every other error add nothing.
                if (e.code == -8) {
                    addIfCurrent(generation, new CardBean().setCardtype(-1));
                }

            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    @Override
    public void onViewEvent(int action, Object item, int position, View source) {
        switch (action) {
            case 1:
                CardBean bean = (CardBean) item;
                confirmDeleteCard(bean);
                break;
            case 2:
                new ConfirmDialog(this) {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // The purchase runs in this order: this dialog, the settings reminder,
                        // order creation, then payment.
                        checkQrCardPurchase();
                    }
                };
                break;
            case 3:
                CardBean busCardBean = (CardBean) item;
                AppRouter.openNoCardCharge(busCardBean.getCardno());
                break;
            case 9:
                HceCardManager.openHceCard(this);
                break;
            case 5:
            case 13:
            case 51:
            case 52:
                handleCultureAction(action, item);
                break;
        }
    }

    private void handleCultureAction(int action, Object item) {
        // Both callbacks dismiss the loading dialog before doing anything else.
        showLoadingDialog();
        CultureHttpRequest.getInstance().checkVersion().subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                dismissLoadingDialog();
                showShortToast(e.errorMessage);
            }

            @Override
            public void onSuccess(CultureResult cultureResult) {
                dismissLoadingDialog();
                // Only an errorId of "0" lets the action go on; any other value shows errorDesc
                // and opens nothing.
                if (cultureResult.getErrorId().equals("0")) {
                    switch (action) {
                        case 51:
                            AppRouter.openCultureCardInfo();
                            break;
                        case 52:
                            AppRouter.openCultureCardCharge();
                            break;
                        case 13:
                            // The item must be a CultureCardBean, which the changeCardType row
                            // provides; this page then closes rather than staying under the
                            // change-card page.
                            AppRouter.openCultureChangeCard((CultureCardBean) item, "card_package");
                            finish();
                            break;
                        case 5:
                            goToTransitPage();
                            break;
                    }
                } else {
                    showShortToast(cultureResult.getErrorDesc());
                }
            }
        });
    }

    private void confirmDeleteCard(final CardBean card) {
        MessageDialog dialog = new MessageDialog(CardPackageActivity.this);
        dialog.setTitle("删除卡片");
        dialog.setContent("是否删除此卡片?");
        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Deletion starts only after the user confirms; success reloads the whole list,
                // and failure leaves the list as it was.
                HSHttpRequest.getInstance().deleteCard(card.getId()).subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        showShortToast(e.errorMessage);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        showShortToast("删除卡片成功");
                        loadData();
                    }
                });

            }
        });
    }

    private void loadBusCards() {
        final int generation = loadGeneration;
        HSHttpRequest.getInstance().getCards().subscribe(new HttpSubscriber<List<CardBean>>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // On error, cardList keeps whatever the last successful load put in it.
                showShortToast(e.errorMessage);
            }

            @Override
            public void onSuccess(List<CardBean> cardBeans) {
                // Checked before touching both the adapter and cardList, so a stale response
                // cannot overwrite the loss-report list either.
                if (generation != loadGeneration) {
                    return;
                }
                // All returned cards become rows, while only cardtype 1 cards are kept for loss
                // reporting.
                adapter.addItems(cardBeans);
                cardList.clear();
                for (CardBean bean : cardBeans) {
                    if (bean.getCardtype() == 1) {
                        cardList.add(bean);
                    }
                }
            }
        });
    }

    private void reportCardLoss() {
        // Exactly one bus card is needed. Example: with two cardtype 1 cards, the user gets the
        // multiple-cards toast and the loss page does not open.
        if (cardList == null || cardList.size() == 0) {
            showShortToast("未获取到您的卡片");
        } else {
            if (cardList.size() > 1) {
                showShortToast("您的账户下存在多张卡片，无法线上挂失");
            } else {
                AppRouter.openLostCard(cardList.get(0));
            }
        }
    }

    private void goToTransitPage() {
        AppRouter.openCultureCardApplyMain();
    }

    // 购买二维码乘车卡
    private void buyQrBusCard() {
        HSHttpRequest.getInstance().creatQrBusCardOrder().subscribe(new HttpSubscriber<ChargeOrderBean>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                // Code -990 offers a dialog that leads to the charge page; any other error shows
                // its message.
                if (e.code == -990) {
                    MessageDialog dialog = new MessageDialog(CardPackageActivity.this);
                    dialog.setTitle("余额不足");
                    dialog.setContent("您的账户余额不足，是否前往充值?");
                    dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppRouter.openCharge();
                        }
                    });
                } else {
                    showShortToast(e.errorMessage);
                }
            }

            @Override
            public void onSuccess(final ChargeOrderBean chargeOrderBean) {
                MessageDialog dialog = new MessageDialog(CardPackageActivity.this);
                dialog.setTitle("购卡确认");
                // The amount is shown as getTotalmoney returns it, followed by a no-refund notice.
                dialog.setContent("您将开通9折乘车卡并支付开卡费用" + chargeOrderBean.getTotalmoney() + "元,确认支付?" + "\n" + "二维码九折虚拟卡售出后不退款");
                dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The payment step gets the order number from the created order and
                        // repeats the confirmation text.
                        new PayPasswordHelper().payOrder(CardPackageActivity.this, chargeOrderBean.getOrderno(), "您将开通9折乘车卡并支付开卡费用" + chargeOrderBean.getTotalmoney()
                                + "元,确认支付?", new PayPasswordHelper.PayCallback() {
                            @Override
                            public void onPaySuccess() {
                                showShortToast("开通二维码乘车卡成功");
                                // A successful payment reloads the list so the new QR card row can
                                // appear.
                                loadData();
                            }

                            @Override
                            public void onPayFailure(ResponseErrorExcept e) {
                                showShortToast(e.errorMessage);
                            }
                        });
                    }
                });
            }
        });
    }

    //购买二维码乘车卡前显示设置项 15 的提醒
    private void checkQrCardPurchase() {
        // Fetches settings of type 2, splits the returned list into single entries and keeps only
        // id 15, whose name and text become the reminder dialog. Confirming that dialog is the
        // only way on to buyQrBusCard.
        HoTypeHttpRequest.getInstance().getSettings(2).flatMap(new io.reactivex.functions.Function<AppSettingBean, org.reactivestreams.Publisher<AppSettingBean.ListBean>>() {
            @Override
            public org.reactivestreams.Publisher<AppSettingBean.ListBean> apply(AppSettingBean appSettingBean) {
                return Flowable.fromIterable(appSettingBean.getList());
            }
        }).filter(new Predicate<AppSettingBean.ListBean>() {
            @Override
            public boolean test(AppSettingBean.ListBean listBean) {
                return listBean.getId() == 15;
            }
        }).subscribe(new HttpSubscriber<AppSettingBean.ListBean>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }

            @Override
            public void onSuccess(final AppSettingBean.ListBean listBean) {
                MessageDialog dialog = new MessageDialog(CardPackageActivity.this);
                dialog.setTitle(listBean.getName_text());
                dialog.setContent(listBean.getContent_text());
                dialog.setConfirmText("我已知晓");
                dialog.setCancelText("取消");
                dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        buyQrBusCard();
                    }
                });
            }
        });
    }
}
