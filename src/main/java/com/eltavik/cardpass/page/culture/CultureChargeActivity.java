/*
 * Shows the user's culture card balance, card type and the recharge options the card can take,
 * then runs a recharge after a confirm dialog and a pay password prompt. Loading is a strict
 * chain: loadData fetches the year's total amount, that request's success fetches the account, and
 * the account's success fetches the charge configuration for the card kind, which then builds the
 * list. Each step stores fields that the later steps read, so setupChargeList needs totalAmt and
 * surplusAmt to be set already. A successful recharge posts bus message 13, and onBusMessage
 * answers it by running the whole chain again.
 */
package com.eltavik.cardpass.page.culture;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.base.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.CultureCardBean;
import com.eltavik.cardpass.bean.CultureCardChargeConfigBean;
import com.eltavik.cardpass.bean.CultureTotalAmtBean;
import com.eltavik.cardpass.helper.ActivityViewHelper;
import com.eltavik.cardpass.helper.BusMessagePoster;
import com.eltavik.cardpass.helper.PayPasswordHelper;
import com.eltavik.cardpass.helper.UserSession;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.culture.CultureHttpRequest;
import com.eltavik.cardpass.http.http.hs.HSHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.http.result.culture.CultureResult;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * ARouter path under which this screen is registered, so it can be opened by path.
 */
@Route(path = "/activity/culturecardcharge")
public class CultureChargeActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.left_money)
    TextView left_money;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Rebuilt in setupChargeList on each load and holds only the recharge options that passed the
     * filter.
     */
    private BaseRecyclerAdapter chargeAdapter;
    private CultureTotalAmtBean totalAmtBean;
    /**
     * Account parsed in loadAccount. The charge request reads its card id, account number, kind
     * and type. The list and dialog are only built after this field is set, so recharge is
     * reachable only after it is filled.
     */
    private CultureCardBean card;
    private List<CultureCardChargeConfigBean> chargeConfigs;
    /**
     * Parsed from the account response in fen, the hundredths of a yuan. surplusAmt limits which
     * subsidies are offered.
     */
    private float surplusAmt;
    /**
     * Year total from loadTotalAmount, also in fen. It caps the charge plus gift of each option
     * that is offered.
     */
    private long totalAmt;
    private float mainAmt;
    private float deputyAmt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_culture_charge;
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
    protected String getTitleText() {
        return "我的文惠卡";
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        // activityHelper comes from BaseActivity. The title and icons are tinted white to sit on
        // the page background drawable.
        ActivityViewHelper view = activityHelper;
        view.setTitleText(getString(R.string.mine_culture));
        view.setRootBackground(getResources().getDrawable(R.drawable.bg_page));
        view.setTitleTextColor(getResources().getColor(R.color.white));
        view.tintIcon(getResources().getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Starts only the first request. Each later step is started from the previous request's
        // success callback.
        loadTotalAmount();
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a divider built from a 20dp value and the light gray border
        // colour.
        recyclerview.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL,dp2px(20),getResources().getColor(R.color.light_gray_border)));
    }

    @Override
    protected void onBusMessage(BusMessage message) {
        super.onBusMessage(message);
        // Message 13 is posted after a successful recharge in this activity. Receiving it reloads
        // the balance and the options.
        if(message.id==13){
            loadData();
        }
    }

    private void loadAccount(){
        // Looks up the account by the logged-in user's idenfiycardno.
        CultureHttpRequest.getInstance().getAccount(UserSession.getUser().idenfiycardno).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CultureResult cultureResult) {
                // Only errorId "0" is handled. Any other value is dropped without a toast, unlike
                // in the other two loads.
                if(cultureResult.getErrorId().equals("0")){
                    card= new Gson().fromJson(cultureResult.getData(),CultureCardBean.class);
                    card.setOpenStatus(0);
                    mainAmt=Float.parseFloat(card.getMainAmtl());
                    deputyAmt=Float.parseFloat(card.getDeputyAmt());
                    surplusAmt=Float.parseFloat(card.getSurplusAmt());
                    BigDecimal bd1=new BigDecimal(mainAmt);
                    BigDecimal bd2=new BigDecimal(deputyAmt);
                    // Each part is converted from fen to yuan only when it is positive, and a zero
                    // part stays 0. Example: mainAmt 12345 and deputyAmt 0 give 123.45 + 0, shown
                    // as "123.45".
                    if(mainAmt>0) {
                        bd1=bd1.divide(new BigDecimal(100)).setScale(2);
                    }
                    if(deputyAmt>0){
                        bd2=bd2.divide(new BigDecimal(100)).setScale(2);
                    }
                    money.setText(bd1.add(bd2).toString());
                    // accType "1" reads as a physical card and any other value as a virtual one.
                    // crdKind "01" reads as an A card and any other value as a B card.
                    card_type.setText((card.getAccType().equals("1") ? "实体卡" : "虚拟卡") + " - " + (card.getCrdKind().equals("01") ? "A卡" : "B卡"));

                    if(card!=null){
                        // The card kind decides which charge configuration the server returns.
                        loadChargeConfig(card.getCrdKind());
                    }
                }
            }
        });
    }

    private void loadTotalAmount(){
        // The current calendar year is sent as a plain decimal string.
        CultureHttpRequest.getInstance().getTotalAmtByYear(""+Calendar.getInstance().get(Calendar.YEAR)).subscribe(new HttpSubscriber<CultureResult>() {
            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CultureResult result) {
                if(result.getErrorId().equals("0")){
                    totalAmtBean=new Gson().fromJson(result.getData(),CultureTotalAmtBean.class);
                    // Stored before loadAccount starts, so the value is ready when setupChargeList
                    // filters.
                    totalAmt=totalAmtBean.getTotalAmt();
                    loadAccount();
                }else{
                    showShortToast(result.getErrorDesc());
                }
            }
        });
    }

    private void loadChargeConfig(String type){
        CultureHttpRequest.getInstance().getChargeConfig(type).subscribe(new HttpSubscriber<CultureResult>() {

            @Override
            public void someThingWrong(ResponseErrorExcept error) {
                showShortToast(error.errorMessage);
            }

            @Override
            public void onSuccess(CultureResult result) {
                if(result.getErrorId().equals("0")){
                    // TypeToken keeps the List element type, so Gson builds
                    // CultureCardChargeConfigBean items rather than generic maps.
                    Type type=new TypeToken<List<CultureCardChargeConfigBean>>(){}.getType();
                    chargeConfigs=new Gson().fromJson(result.getData(),type);
                    setupChargeList();
                }else{
                    showShortToast(result.getErrorDesc());
                }
            }
        });
    }

    private void setupChargeList(){
        List<CultureCardChargeConfigBean> chargeList=new ArrayList<>();
        // Working copies in yuan. When the source value is zero or negative, the raw value is kept
        // unchanged.
        Float sAmt=surplusAmt;

        // 金额以分为单位，换算为元
        if(surplusAmt>0){
            BigDecimal bd=new BigDecimal(surplusAmt);
            sAmt=bd.divide(new BigDecimal(100)).setScale(2).floatValue();
        }
        Long tAmt=totalAmt;
        if(totalAmt>0){
            BigDecimal bd=new BigDecimal(totalAmt);
            // longValue drops the fractional yuan. Example: totalAmt 150050 fen becomes 1500.50
            // and then 1500.
            tAmt=bd.divide(new BigDecimal(100)).setScale(2).longValue();
        }
        List<Float>leftList=new ArrayList<>();
        for(CultureCardChargeConfigBean bean:chargeConfigs){
            Float giftAmt=Float.parseFloat(bean.getGiftAmt());
            Float chargeAmt=Float.parseFloat(bean.getChargeAmt());

            // An option is offered only if its gift fits the remaining surplus and its gift plus
            // charge fits the yearly total. Example: surplus 30000 fen is 300.00 and total 100000
            // fen is 1000. Gift 200 with charge 500 passes, because 200<=300 and 700<=1000. A gift
            // of 400 fails.
            if(giftAmt<=sAmt &&(new BigDecimal(giftAmt).add(new BigDecimal(chargeAmt))).compareTo(new BigDecimal(tAmt))<=0)
            {
                chargeList.add(bean);
                leftList.add(giftAmt);
            }
        }
        // After the ascending sort, the last element is the largest gift among the offered
        // options. It is shown as a Float string such as "200.0".
        if(leftList.size()>0){
            Collections.sort(leftList);//升序
            left_money.setText(""+leftList.get(leftList.size()-1));
        }else{
            left_money.setText("0.0");
        }

        // When no option passes the filter, five fixed entries are listed instead, so the list is
        // never empty.
        if(chargeList.size()==0){
            chargeList.add(new CultureCardChargeConfigBean("500","0",false));
            chargeList.add(new CultureCardChargeConfigBean("400","0",false));
            chargeList.add(new CultureCardChargeConfigBean("300","0",false));
            chargeList.add(new CultureCardChargeConfigBean("200","0",false));
            chargeList.add(new CultureCardChargeConfigBean("100","0",false));
        }

        // A new adapter replaces the previous one on each reload, so the list always shows the
        // latest filter result.
        chargeAdapter=new BaseRecyclerAdapter<CultureCardChargeConfigBean>(this,R.layout.item_culture_charge,chargeList) {
            @Override
            public void convert(CommonViewHolder holder, CultureCardChargeConfigBean cultureCardChargeConfigBean) {
                {
                    // isHasGift picks the label format here. The dialog instead tests giftAmt > 0,
                    // so the two checks can disagree for the same entry.
                    if(cultureCardChargeConfigBean.isHasGift()){
                        holder.setText2(R.id.title,"充值"+cultureCardChargeConfigBean.getChargeAmt()+" + 补贴"+cultureCardChargeConfigBean.getGiftAmt());
                    }else{
                        holder.setText2(R.id.title,"充值"+cultureCardChargeConfigBean.getChargeAmt());
                    }
                    holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showChargeConfirmDialog(cultureCardChargeConfigBean);
                        }
                    });
                }
            }
        };
        recyclerview.setAdapter(chargeAdapter);
    }

    private void showChargeConfirmDialog(CultureCardChargeConfigBean  chargeConfig){
        final CultureCardChargeConfigBean config=chargeConfig;
        // A gift of "0" leaves out the subsidy sentence from the dialog content.
        boolean hasGift= (Float.parseFloat(chargeConfig.getGiftAmt())>0);
        String content="您将向文惠卡充值"+config.getChargeAmt()+"元";
        if(hasGift){
            content+=",并获得补贴"+config.getGiftAmt()+"元";
        }
        MessageDialog dialog=new MessageDialog(this);
        dialog.setTitle("文惠卡充值"+config.getChargeAmt()+"元");
        dialog.setContent(content);
        dialog.setConfirmText("确定充值");
        dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The credited amount is charge plus gift. Example: charge 500 and gift 200 show
                // 到账金额:700.0 in the password prompt.
                float amt=Float.parseFloat(config.getChargeAmt())+Float.parseFloat(config.getGiftAmt());
                new PayPasswordHelper().verifyPayPassword(CultureChargeActivity.this, "消费金额:" + config.getChargeAmt() + " 到账金额:" + amt, new PayPasswordHelper.PayPasswordInputCallback() {
                    @Override
                    public void onPasswordEntered(String paypwd) {
                        // The request time uses the device's local time zone and a 24-hour clock.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Calendar c = Calendar.getInstance();

                        float f = Float.parseFloat(config.getChargeAmt());
                        // The amount is sent twice. It goes out as the float string of f, and
                        // inside the charge map in fen as its integer part times 100. Example:
                        // charge "500" gives "500.0" and "50000".
                        HSHttpRequest.getInstance()
                                .chargeCultureCard(f + "", paypwd, card.getCardID(), CultureHttpRequest.getInstance().getChargeMap(card.getAccountNo(), card.getCrdKind(), card.getAccType(), card.getCardID(), sdf.format(c.getTime()), ((int) f) * 100 + ""))
                                .subscribe(new HttpSubscriber<Object>() {
                                    @Override
                                    public void someThingWrong(ResponseErrorExcept error) {
                                        // -990: 账户余额不足
                                        if (error.code != -990) {
                                            // Any error other than -990 is only shown as a toast.
                                            showShortToast(error.errorMessage);
                                        } else {
                                            final MessageDialog dialog = new MessageDialog(CultureChargeActivity.this);
                                            dialog.setTitle("余额不足");
                                            dialog.setContent("您的账户余额不足，是否前往充值?");
                                            dialog.setOnConfirmListener(new MessageDialog.ConfirmListener() {
                                                @Override
                                                public void onConfirm() {
                                                    AppRouter.openCharge();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        // Message 13 makes this activity reload through
                                        // onBusMessage, and message 4 is posted alongside it.
                                        showShortToast("充值成功");
                                        BusMessagePoster.postMessage13();
                                        BusMessagePoster.postMessage4();
                                    }
                                });
                    }

                    @Override
                    public void checkError(ResponseErrorExcept error) {
                        // A pay password verification error is shown as a toast, and this path
                        // makes no charge request.
                        showShortToast(error.errorMessage);
                    }
                });
            }
        });
    }
}
