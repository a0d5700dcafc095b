/*
 * Screen for applying for a culture card and paying its opening charge. initViews builds two fixed
 * card kinds, "01" and "02", and shows them in a pager. Selecting a page resets the charge options
 * and fetches them for that kind, then fetches this year's total and keeps only the options whose
 * charge plus gift fit within it, preselecting the first. Tapping apply checks sex, nation and
 * charge choice, then chains: find or create an application, check the balance, verify the pay
 * password, create the card, then charge it. selectedCard, chargeConfigs and selectedChargeConfig
 * are shared with ChargeOptionAdapter and its click listener.
 */
package com.eltavik.cardpass.page.culture;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tmall.ultraviewpager.UltraViewPager;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.CardPageTransformer;
import com.eltavik.cardpass.adapter.CultureCardPagerAdapter;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.CultureApplyOrderBean;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.CultureCardChargeConfigBean;
import com.eltavik.cardpass.bean.CultureTotalAmtBean;
import com.eltavik.cardpass.bean.NationBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.dialog.NationSelectDialog;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureCommonRequest;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@Route(path = "/activity/culturecardapplyxuni")
public class ApplyCultureXuniCardActivity extends BaseActivity {

    @BindView(R.id.card_des)
    TextView card_des;

    @BindView(R.id.card_type_tx)
    TextView card_type_tx;

    @BindView(R.id.nation_tx)
    TextView nation_tx;

    @BindView(R.id.sex_group)
    RadioGroup sex_group;

    @BindView(R.id.viewpager)
    UltraViewPager viewpager;

    @BindView(R.id.charge_recyclerview)
    RecyclerView charge_recyclerview;

    /**
     * Pager adapter over cultureCards; in the shown code that list is filled only once, in
     * initViews.
     */
    CultureCardPagerAdapter cardAdapter;
    List<CultureCardBean> cultureCards;

    /**
     * The card kind currently shown in the pager. Its crdKind decides which charge configs are
     * fetched and which late replies are ignored.
     */
    CultureCardBean selectedCard;

    /**
     * Stays null until the user picks an entry in NationSelectDialog; apply is refused while it is
     * null.
     */
    private NationBean nation;

    /**
     * Taken from the tag of the checked radio button; apply is refused while it is empty or null.
     */
    private String sexCode;

    /**
     * Upper bound for charge plus gift once divided by 100; for example, 30000 becomes 300.00.
     */
    private long totalAmt;

    /**
     * Read and changed by ChargeOptionAdapter and ChargeOptionClickListener. Each successful fetch
     * replaces it with a new list object, so setupChargeList must build a new adapter before the
     * rows show the new list.
     */
    List<CultureCardChargeConfigBean> chargeConfigs;

    /**
     * Null until the options load or the user taps a row, which ChargeOptionClickListener also
     * sets. Apply is refused while it is null.
     */
    CultureCardChargeConfigBean selectedChargeConfig;

    /**
     * Fetches the account money and compares it with the selected charge amount. Only when the
     * balance covers it does the confirm path go on to the pay password and applyVirtualCard.
     */
    private void checkBalanceThenCharge() {
        HSHttpRequest.getInstance().getUserMoney().subscribe(new HttpSubscriber<Double>() {
            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast("获取余额失败，请稍后重试");
            }

            @Override
            public void onSuccess(Double aDouble) {
                // Example: chargeAmt "300" against a balance of 250.0 gives 300 > 250, so the
                // low-balance dialog offers the charge screen instead.
                if (Float.parseFloat(selectedChargeConfig.getChargeAmt()) > aDouble) {
                    MessageDialog dialog = new MessageDialog(ApplyCultureXuniCardActivity.this);
                    dialog.setTitle("余额不足");
                    dialog.setContent("您的账户余额不足，是否前往充值?");
                    dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AppRouter.openCharge();
                        }
                    });
                } else {
                    MessageDialog dialog = new MessageDialog(ApplyCultureXuniCardActivity.this);
                    dialog.setTitle("开卡充值" + selectedChargeConfig.getChargeAmt() + "元");
                    dialog.setContent("您的账户将扣除" + selectedChargeConfig.getChargeAmt() + "元,并获得" + "补贴"
                            + selectedChargeConfig.getGiftAmt() + "元");
                    dialog.setConfirmText("确定充值");
                    dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The arrival amount shown is charge plus gift, so "300" and "30" give
                            // 330.0, while chargeVirtualCard later sends only the charge amount.
                            float to = Float.parseFloat(selectedChargeConfig.getChargeAmt())
                                    + Float.parseFloat(selectedChargeConfig.getGiftAmt());
                            new PayPasswordHelper().verifyPayPassword(ApplyCultureXuniCardActivity.this,
                                    "消费金额:" + selectedChargeConfig.getChargeAmt() + " 到账金额:" + to, new PayPasswordHelper.PayPasswordInputCallback() {
                                        @Override
                                        public void onPasswordEntered(String pwd) {
                                            // The entered password is kept until
                                            // chargeVirtualCard, which runs after the card has
                                            // been created.
                                            applyVirtualCard(pwd);
                                        }

                                        @Override
                                        public void checkError(ResponseErrorExcept error) {
                                            showShortToast(error.errorMessage);
                                        }
                                    });
                        }
                    });
                }
            }
        });
    }

    /**
     * Submits a new application with the fixed argument "2". Only errorId "0" goes on to the
     * balance check; any other id shows the server's description.
     */
    private void applyCultureCard2() {
        CultureHttpRequest.getInstance().applyCultureCard("2").subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult cultureResult) {
                if (!cultureResult.getErrorId().equals("0")) {
                    showShortToast(cultureResult.getErrorDesc());
                } else {
                    checkBalanceThenCharge();
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }
        });
    }

    /**
     * Runs at start-up and on each page change. It drops the old selection, empties the shared
     * list and notifies any existing adapter so the old rows vanish, then fetches the options for
     * selectedCard's kind.
     */
    private void refreshCardInfo() {
        selectedChargeConfig = null;
        chargeConfigs.clear();
        if (charge_recyclerview.getAdapter() != null)
            charge_recyclerview.getAdapter().notifyDataSetChanged();
        loadChargeConfigs(selectedCard.getCrdKind());
        // Only kind "01" gets the A label; any other kind, here "02", gets the B label.
        card_type_tx.setText(selectedCard.getCrdKind().equals("01") ? "文惠A卡" : "文惠B卡");
        card_des.setText(selectedCard.getCardDes());
    }

    /**
     * If an application already exists it goes straight to the balance check. Otherwise
     * applyCultureCard2 first creates one and then runs the same check.
     */
    private void checkApplyThenSubmit() {
        new CultureCommonRequest().checkHasCultureApply(new CultureCommonRequest.HasCultureApply() {
            @Override
            public void hasCultureCardApply(CultureApplyOrderBean orderBean) {
                checkBalanceThenCharge();
            }

            @Override
            public void noCultureCardApply(CultureResult result) {
                applyCultureCard2();
            }
        }, new CultureCommonRequest.CultureResponse() {
            @Override
            public void onError(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
            }
        });
    }

    private void loadChargeConfigs(String crdKindCode) {
        CultureHttpRequest.getInstance().getChargeConfig(crdKindCode).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult cultureResult) {
                // If the user swiped to another card before this reply arrived, crdKindCode no
                // longer matches selectedCard and the reply is dropped.
                if (!crdKindCode.equals(selectedCard.getCrdKind())) {
                    return;
                }
                if (cultureResult.getErrorId().equals("0")) {
                    Type listType = new TypeToken<List<CultureCardChargeConfigBean>>() {
                    }.getType();
                    // Assigns a new list object instead of filling the one the current adapter
                    // holds, which is why setupChargeList builds a fresh adapter later.
                    chargeConfigs = new Gson().fromJson(cultureResult.getData(), listType);
                    // The total is requested only after the configs have parsed, because the
                    // filter below works on this list.
                    loadTotalAmountAndFilter(crdKindCode);
                } else {
                    showShortToast(cultureResult.getErrorDesc());
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }
        });
    }

    private void loadTotalAmountAndFilter(final String crdKindCode) {
        // The current calendar year is sent as a decimal string.
        CultureHttpRequest.getInstance().getTotalAmtByYear(Calendar.getInstance().get(Calendar.YEAR) + "").subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult cultureResult) {
                // The same stale-reply check as in loadChargeConfigs, so a reply for a card no
                // longer shown changes nothing.
                if (!crdKindCode.equals(selectedCard.getCrdKind())) {
                    return;
                }
                if (cultureResult.getErrorId().equals("0")) {
                    CultureTotalAmtBean totalAmtBean = new Gson().fromJson(cultureResult.getData(), CultureTotalAmtBean.class);
                    totalAmt = totalAmtBean.getTotalAmt();

                    List<CultureCardChargeConfigBean> copy = new ArrayList<>();
                    copy.addAll(chargeConfigs);

                    // drop options whose charge plus gift exceeds the yearly total (given in cents)
                    Iterator<CultureCardChargeConfigBean> it = chargeConfigs.iterator();
                    while (it.hasNext()) {
                        CultureCardChargeConfigBean bean = it.next();
                        // Worked case: totalAmt 30000 gives 300.00. An option of "300" plus gift
                        // "30" sums to 330 and is removed, while "200" plus "0" stays. Dividing a
                        // whole number by 100 leaves at most two decimals, so setScale(2) never
                        // has to round.
                        if (new BigDecimal(bean.getChargeAmt()).add(new BigDecimal(bean.getGiftAmt())).compareTo(new BigDecimal(totalAmt).divide(new BigDecimal(100)).setScale(2)) > 0) {
                            it.remove();
                        }
                    }

                    // When nothing fits, five options from 500 down to 100 with no gift are added,
                    // so get(0) below always finds an element.
                    if (chargeConfigs.size() == 0) {
                        chargeConfigs.add(new CultureCardChargeConfigBean("500", "0", false));
                        chargeConfigs.add(new CultureCardChargeConfigBean("400", "0", false));
                        chargeConfigs.add(new CultureCardChargeConfigBean("300", "0", false));
                        chargeConfigs.add(new CultureCardChargeConfigBean("200", "0", false));
                        chargeConfigs.add(new CultureCardChargeConfigBean("100", "0", false));
                    }

                    // The first remaining option, which is 500 in the fallback case, becomes the
                    // default selection.
                    selectedChargeConfig = chargeConfigs.get(0).setSelect(true);
                    // A new adapter is built over the list object assigned in loadChargeConfigs.
                    setupChargeList();
                } else {
                    showShortToast(cultureResult.getErrorDesc());
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }
        });
    }

    private void applyVirtualCard(String pwd) {
        // Creates the card from the chosen nation code, sexCode and card kind. On errorId "0" the
        // returned data is parsed as the new card, which is then charged with the password entered
        // earlier.
        CultureHttpRequest.getInstance().applyXuniCultureCard(nation.getNationCode(), sexCode, selectedCard.getCrdKind()).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void onSuccess(CultureResult cultureResult) {
                if (!cultureResult.getErrorId().equals("0")) {
                    showShortToast(cultureResult.getErrorDesc());
                } else {
                    //充值虚拟卡中的逻辑
                    CultureCardBean cultureCardBean = new Gson().fromJson(cultureResult.getData(), CultureCardBean.class);
                    chargeVirtualCard(pwd, cultureCardBean);
                }
            }

            @Override
            public void someThingWrong(ResponseErrorExcept e) {
                showShortToast(e.errorMessage);
            }
        });
    }

    private void chargeVirtualCard(String pwd, CultureCardBean cardBean) {
        // The request time sent with the charge is the device's current time in this pattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        float to = Float.parseFloat(selectedChargeConfig.getChargeAmt());
        // The amount is sent as float text, for example "200.0". The cents are to times 100,
        // rounded, so 200.0 gives "20000".
        HSHttpRequest.getInstance().chargeCultureCard(to + "", pwd, cardBean.getCardID(),
                CultureHttpRequest.getInstance().getChargeMap(cardBean.getAccountNo(), cardBean.getCrdKind(), cardBean.getAccType(), cardBean.getCardID(), simpleDateFormat.format(new Date()), Math.round(to * 100) + ""))
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // On success both bus messages are posted before the card info screen
                        // opens and this screen closes.
                        showShortToast("开通虚拟卡成功");
                        BusMessagePoster.postMessage12();
                        BusMessagePoster.postMessage4();
                        AppRouter.openCultureCardInfo();
                        finish();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept e) {
                        // Code -990 from the charge call is handled as a low balance and leads to
                        // the same charge prompt as the pre-check; any other error shows its
                        // message.
                        if (e.code == -990) {
                            MessageDialog dialog = new MessageDialog(ApplyCultureXuniCardActivity.this);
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
                });
    }

    private void setupChargeList() {
        // The activity is passed twice: once as the owner the click listener reads and updates,
        // and once as the Context.
        ChargeOptionAdapter adapter = new ChargeOptionAdapter(this, this, R.layout.itemview_culture_charge_price_option, chargeConfigs);
        charge_recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.cultureapply_xunititle));
        // The title text and the tinted icons use the same colour resource.
        activityHelper.setTitleTextColor(getResources().getColor(R.color.conuttext_mon));
        activityHelper.tintIcon(getResources().getColor(R.color.conuttext_mon));
    }

    @OnClick(value = {R.id.nation_tx, R.id.apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nation_tx:
                new NationSelectDialog(ApplyCultureXuniCardActivity.this, new NationSelectDialog.OnNationSelectListener() {
                    @Override
                    public void onSelect(NationBean nationBean) {
                        // The chosen nation is stored for the apply check and applyVirtualCard,
                        // and the field is restyled to look selected.
                        nation = nationBean;
                        nation_tx.setText(nation.getNationName());
                        nation_tx.setBackgroundResource(R.drawable.charge_culture_xuni_option_selected);
                        nation_tx.setTextColor(getResources().getColor(R.color.magin_text));
                    }
                });
                break;
            case R.id.apply:
                // The checks run in this order: sex, nation, loaded options, selected option. The
                // first one that fails shows its message and stops the rest.
                if (TextUtils.isEmpty(sexCode)) {
                    showShortToast("请选择性别");
                } else if (nation == null) {
                    showShortToast("请选择族别");
                } else if (chargeConfigs == null || chargeConfigs.size() == 0) {
                    showShortToast("获取开卡充值金额失败，请重试");
                    // An empty option list starts a new fetch for the current card, so tapping
                    // apply again can succeed.
                    loadChargeConfigs(selectedCard.getCrdKind());
                } else if (selectedChargeConfig == null) {
                    showShortToast("请选择开卡充值金额");
                } else {
                    MessageDialog dialog = new MessageDialog(this);
                    dialog.setTitle("申请文惠卡虚拟卡");
                    dialog.setContent("您确定申请文惠卡虚拟卡，并已仔细阅读各项须知。");
                    dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Only a confirmed dialog starts the application and payment chain.
                            checkApplyThenSubmit();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        cultureCards = new ArrayList<>();
        // The two cards share one image and differ only in kind code and description.
        cultureCards.add(new CultureCardBean().setImageRes(R.mipmap.legacy1).setCrdKind("01").setCardDes(getString(R.string.culture_applycard_des_one)));
        cultureCards.add(new CultureCardBean().setImageRes(R.mipmap.legacy1).setCrdKind("02").setCardDes(getString(R.string.culture_applycard_des_two)));

        chargeConfigs = new ArrayList<>();
        charge_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        charge_recyclerview.addItemDecoration(new DividerItemDecoration(this, 1, dp2px(20), getResources().getColor(R.color.bg_grey_e2e2e2)));

        // The first card is selected and its options fetched here, so they load without waiting
        // for a page change.
        selectedCard = cultureCards.get(0);
        refreshCardInfo();

        cardAdapter = new CultureCardPagerAdapter(this, cultureCards);
        viewpager.setAdapter(cardAdapter);
        viewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewpager.setMultiScreen(0.8f);
        viewpager.setItemRatio(2.3399999141693115);
        viewpager.setPageTransformer(true, new CardPageTransformer());
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes cultureCards directly, because the pager adapter was built
                // from the same list.
                selectedCard = cultureCards.get(position);
                refreshCardInfo();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sex_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button's tag holds its sex code, and its string form becomes sexCode.
                sexCode = findViewById(checkedId).getTag().toString();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return "虚拟卡申请";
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
    protected int getLayoutId() {
        return R.layout.at_apply_culture_xuni_card;
    }
}
