/*
 * Shows the balance and logical number of a card read over NFC, then runs a chain of server checks
 * before it enables the charge button. A card arrives either as the "card" intent extra or through
 * the base class's read callbacks. Each successful read redraws the view and calls
 * checkLastChargeOrder. That method resends any stored wallet confirmation, then
 * checkLastMonthOrder does the same for a stored monthly confirmation, then checkHasUnWriteOrder
 * asks the server for orders not yet written to the card. The cardStatus list records each step as
 * a progress line, isCkeckDone gates charge(), and a "chargecardsuccess" bus message marks the
 * shown balance as stale.
 */
package com.eltavik.cardpass.pages.home.readcard.wallet;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardChargeCom;
import com.eltavik.cardpass.bean.card.CardChargeOrderBean;
import com.eltavik.cardpass.bean.card.CardMoenthChargeCom;
import com.eltavik.cardpass.bean.card.ReadCardStatusBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.nfc.NFCReaderActivity;
import com.eltavik.cardpass.nfc.zyreader.ReadCardException;
import com.eltavik.cardpass.nfc.zyreader.ZYCPUCard;
import com.eltavik.cardpass.pages.home.readcard.month.WriteMonthCardActivity;
import com.eltavik.cardpass.tools.SharedPreferenceUtil;
import com.eltavik.cardpass.helper.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReadCardDetial extends NFCReaderActivity {

    @BindView(R.id.not_sup)
    TextView not_sup;
    @BindView(R.id.card)
    ImageView card_img;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.charge)
    TextView charge;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The current card, or null when none has been read or the last read failed; null makes
     * initView show the failure layout and skip building the adapter.
     */
    ZYCPUCard card;
    /**
     * Progress lines shown in the recycler view: setLoading appends an unfinished line and setDone
     * replaces the last line with a finished one.
     */
    List<ReadCardStatusBean> cardStatus=new ArrayList<>();
    CommonAdapter adapter;
    /**
     * Set true only when checkHasUnWriteOrder finds no unwritten orders; charge() ignores taps
     * while it is false, and both a new intent and a chargecardsuccess message reset it.
     */
    boolean isCkeckDone=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_card_detial);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so that onMessageEvent can receive the
        // chargecardsuccess message posted by WriteCardActivity.
        EventBus.getDefault().register(this);
        setTitle("卡片详情");
        if(getIntent().hasExtra("card")){
            card=(ZYCPUCard)getIntent().getSerializableExtra("card");
        }
        // initView runs before setDone so that, when a card was passed in, the adapter already
        // exists and the first progress line is displayed.
        initView();
        if(card!=null){
            // The list is still empty here, so setDone only appends this line.
            setDone("读卡成功...");
            checkLastChargeOrder();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A fresh tap starts over: the button is greyed, old progress lines are dropped, and a
        // loading line is added before the base class handles the intent, so a later success
        // callback's setDone replaces that line.
        isCkeckDone=false;
        charge.setBackground(getResources().getDrawable(R.drawable.raduis_unclick_06));
        cardStatus.clear();
        setLoading("读卡中...");
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onCardReadSuccess(ZYCPUCard card) {
        this.card=card;
        // Each read rebuilds the card area and the adapter, then restarts the whole order-check
        // chain for the new card.
        initView();
        setDone("读卡成功...");
        checkLastChargeOrder();
    }

    @Override
    protected void onCardReadError(ReadCardException e) {
        // Clearing the card makes initView show the failure layout, and not_sup keeps this error
        // message unless an "info" extra overrides it.
        card=null;
        not_sup.setText(e.getMessage());
        initView();
    }

    @Override
    protected boolean onlyReadBasic() {
        return false;
    }

    /**
     * With no card this shows the failure texts and returns before an adapter is created, so
     * setLoading and setDone only store their lines until a card is shown.
     */
    private void initView(){
        if(card==null){
            not_sup.setVisibility(View.VISIBLE);
            if(getIntent().hasExtra("info")){
                not_sup.setText(getIntent().getStringExtra("info"));
            }
            card_img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.read_card_detial_unread));
            money.setText("读取失败");
            yuan.setVisibility(View.GONE);
            num.setText("读取失败");
            return;
        }else{
            not_sup.setVisibility(View.GONE);
            yuan.setVisibility(View.VISIBLE);
        }
        // The balance string is divided by 100 for display, so "1250" becomes 12.5 and is shown as
        // "12.5"; charge() later passes this shown text to ChargeCardActivity.
        Float money_tx=Float.parseFloat(card.balance)/100;
        card_img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.read_card_detial));
        money.setText(money_tx+"");
        num.setText(card.logicNO);
        // A new adapter is built on every redraw, always over the same cardStatus list.
        adapter=new CommonAdapter<ReadCardStatusBean>(this,R.layout.item_card_read_detial,cardStatus) {
            @Override
            public void convert(CommonViewHolder holder, ReadCardStatusBean readCardStatusBean) {
                holder.setText(R.id.content,readCardStatusBean.getContent());
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Unfinished lines show the loading image and finished ones hide it.
                if(cardStatus.get(position).isDone()){
                    holder.setVisibility(R.id.loadingimg,View.GONE);
                }else{
                    holder.setVisibility(R.id.loadingimg,View.VISIBLE);
                }
                // The newest three lines are coloured by age. With four lines, position 3 is
                // black, 2 is grey and 1 is light grey, while position 0 is not recoloured here.
                if(position==cardStatus.size()-1){
                    holder.setTextColor(R.id.content,getResources().getColor(R.color.text_black));
                }
                if(position==cardStatus.size()-2){
                    holder.setTextColor(R.id.content,getResources().getColor(R.color.text_gery_b));
                }
                if(position==cardStatus.size()-3){
                    holder.setTextColor(R.id.content,getResources().getColor(R.color.bg_grey_cf));
                }
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

    }

    /**
     * Opens ChargeCardActivity only after the checks have passed, passing the logical number and
     * the displayed balance text; before that, a tap does nothing.
     */
    private void charge(){
        if(isCkeckDone){
            if(card==null){
                showToast("请拍卡");
            }else{
                Intent i=new Intent(this,ChargeCardActivity.class);
                i.putExtra("card",card.logicNO);
                i.putExtra("money",money.getText().toString().trim());
                startActivity(i);
            }
        }

    }

    @OnClick(R.id.charge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.charge:
                charge();
                break;
        }
    }

    private void setLoading(String content){
        cardStatus.add(new ReadCardStatusBean().setContent(content).setDone(false));
        // The adapter is null until a card has been shown, so earlier lines are only stored.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    private void setDone(String content){
        // Guarded so that the first call on an empty list, as in onCreate, only appends.
        if(cardStatus.size()>0){
            cardStatus.remove(cardStatus.size()-1);
        }
        cardStatus.add(new ReadCardStatusBean().setContent(content).setDone(true));
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    //检查是否有之前未完成的充值订单
    private  void checkLastChargeOrder() {
      setLoading("检查是否有遗留订单...");
       // WriteCardActivity.confirmCharge saves this record before it confirms a write, so a
       // non-null value means an earlier confirmation may not have reached the server.
       final CardChargeCom cardChargeCom = (CardChargeCom) SharedPreferenceUtil.get("chargeinfo", "lastcharge");
        if (cardChargeCom != null) {
            HttpMethods.getInstance().chargeConFirm(cardChargeCom).subscribe(new ProgressSubscriber<String>(ReadCardDetial.this, false,true) {
                @Override
                public void onSuccess(String o) {
                    // The record is cleared only after the server accepts it, so a failure keeps
                    // it for the next read.
                    SharedPreferenceUtil.clearFile("chargeinfo");
                    checkLastMonthOrder();

                }

                @Override
                public void onErrorH(ResponseError t) {
               // The chain stops here until the user acts. Retrying reruns this method and appends
               // another loading line; cancelling closes the screen.
               new TipsDialog(ReadCardDetial.this).setTitle("存在未完成订单").setContent("您的账户中存在未完成充值记录\n点击刷新重试").setOnSubLintener(new TipsDialog.OnSubListener() {
                   @Override
                   public void OnSumbit() {
                       checkLastChargeOrder();
                   }
               }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                   @Override
                   public void OnCancel() {
                              finish();
                   }
               });
                }
            });
        }else{
            checkLastMonthOrder();
        }
    }

    private void checkLastMonthOrder(){
        // Follows the same pattern for a stored monthly confirmation. Both of its success paths
        // mark the check line done and move on to checkHasUnWriteOrder.
        final CardMoenthChargeCom cardMoenthChargeCom = (CardMoenthChargeCom) SharedPreferenceUtil.get("lastmonthcharge", "lastmonthcharge");
        if (cardMoenthChargeCom != null) {
            HttpMethods.getInstance().chargeMonthConfirm(cardMoenthChargeCom).subscribe(new ProgressSubscriber<String>(ReadCardDetial.this, false,true) {
                @Override
                public void onSuccess(String o) {
                    SharedPreferenceUtil.clearFile("lastmonthcharge");
                    setDone("无遗留订单...");
                    checkHasUnWriteOrder();

                }

                @Override
                public void onErrorH(ResponseError t) {
                    new TipsDialog(ReadCardDetial.this).setTitle("存在未完成订单").setContent("您的账户中存在未完成充值记录\n点击刷新重试").setOnSubLintener(new TipsDialog.OnSubListener() {
                        @Override
                        public void OnSumbit() {
                            checkLastMonthOrder();
                        }
                    }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                        @Override
                        public void OnCancel() {
                            finish();
                        }
                    });
                }
            });
        }else{
            setDone("无遗留订单...");
            checkHasUnWriteOrder();
        }

        }

        private void checkHasUnWriteOrder(){

            setLoading("检查是否有未写卡订单...");
         // Asks the server for orders not yet written to this card, keyed by its logical number.
         HttpMethods.getInstance().getGetUnWriteCardOrder(card.logicNO).subscribe(new ProgressSubscriber<List<CardChargeOrderBean>>(ReadCardDetial.this,false,true) {
             @Override
             public void onSuccess( List<CardChargeOrderBean> o) {
                  // Any pending order blocks charging because isCkeckDone stays false, and only
                  // the first order in the list is offered for writing.
                  if(o.size()>0){
                      //有未写卡订单，提示跳转到写卡页面
                      setDone("存在未写卡订单");
                      new TipsDialog(ReadCardDetial.this).setTitle("提示").setContent("当前卡片有未写卡订单，无法创建新订单\n是否现在写卡？").setOnSubLintener(new TipsDialog.OnSubListener() {
                          @Override
                          public void OnSumbit() {
                              // Order type 4 goes to WriteMonthCardActivity with the month range
                              // taken from the order's JSON extension. Any other type goes to
                              // WriteCardActivity with the total money cast to int.
                              if(o.get(0).getOrdertype()==4){
                                  Intent i=new Intent(ReadCardDetial.this, WriteMonthCardActivity.class);
                                  i.putExtra("cardno",card.logicNO);
                                  i.putExtra("orderno",o.get(0).getOrderno());
                                  // An empty extension skips the date extras. A parse failure is
                                  // caught, and the activity still starts without some or all of
                                  // those extras.
                                  if(!o.get(0).getTargetobjectextend().trim().equals("")){
                                      try {
                                          JSONObject json=new JSONObject(o.get(0).getTargetobjectextend().trim());
                                          i.putExtra("appStartDate",json.getString("beginmonth"));
                                          i.putExtra("appEndDate",json.getString("endmonth"));
                                          i.putExtra("charge_month",DateUtils.getMonthSpace(json.getString("beginmonth"),json.getString("endmonth")));
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                      }
                                  }

                                  startActivity(i);
                              }else{
                                  Intent i=new Intent(ReadCardDetial.this, WriteCardActivity.class);
                                  i.putExtra("cardno",card.logicNO);
                                  i.putExtra("orderno",o.get(0).getOrderno());
                                  i.putExtra("money",(int)o.get(0).getTotalmoney());
                                  startActivity(i);
                              }

                          }
                      });

                  }else{
                      // The only path that enables the charge button.
                      setDone("卡片检查完成...");
                      charge.setBackground(getResources().getDrawable(R.drawable.raduis_appcolor_06));
                      isCkeckDone=true;

                  }
             }

             @Override
             public void onErrorH(ResponseError t) {

             }
         });
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMessageEvent(BusMessage message) {
            switch (message.getMessage()){
                case "chargecardsuccess":
                isCkeckDone=false;
                charge.setBackground(getResources().getDrawable(R.drawable.raduis_unclick_06));
                not_sup.setVisibility(View.VISIBLE);
                yuan.setVisibility(View.GONE);
                not_sup.setText("请重新拍卡,刷新余额");
                card_img.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.read_card_detial_unread));
                break;
            }

        }
}
