/*
 * Displays one card received as the Serializable extra "card" and offers actions on it. The card's
 * type code picks the type label, and the charge entry is shown only for a card whose isvalid is
 * 1. The top-right icon opens CardMoreControlPopUp, whose callbacks open the record screen, start
 * loss reporting through a verification-code dialog, or ask to confirm deletion. A successful
 * delete or loss report posts "delete_card" or "lost_card" on EventBus so the card list reloads,
 * then finishes.
 */
package com.eltavik.cardpass.pages.home.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardBean;
import com.eltavik.cardpass.dialog.CardLostVerCodeDialog;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;
import com.eltavik.cardpass.pages.home.charge.ChargeNoCardActivity;
import com.eltavik.cardpass.popup.CardMoreControlPopUp;

import org.greenrobot.eventbus.EventBus;

public class CardDetialActivity extends BaseActivity {

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.truename)
    TextView truename;
    @BindView(R.id.card_cost_record)
    TextView card_cost_record;
    @BindView(R.id.card_cost_charge)
    TextView card_cost_charge;

    /**
     * The card being shown; initView runs only when the extra exists and deserializes to a
     * non-null card.
     */
    CardBean card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detial);
        ButterKnife.bind(this);
        setTitle("卡片详情");
        setRightImg(R.mipmap.more);

        if (getIntent().hasExtra("card")) {
            card = (CardBean) getIntent().getSerializableExtra("card");
            if (card != null)
                initView();
        }
    }

    private void initView() {
        // Codes 1 to 4 each set a label; any other code leaves the type text as laid out.
        switch (card.getCardtype()) {
            case 1:
                type.setText("普通卡");
                break;
            case 2:
                type.setText("学生卡");
                break;
            case 3:
                type.setText("老人卡");
                break;
            case 4:
                type.setText("职工卡");
                break;
        }
        card_num.setText(card.getCardno());
        truename.setText(card.getTruename());
        // Only isvalid 1 shows the charge entry; any other value, such as the 0 that marks a lost
        // card in the card list, hides it.
        if (card.getIsvalid() == 1)
            card_cost_charge.setVisibility(View.VISIBLE);
        else
            card_cost_charge.setVisibility(View.GONE);
        // The popup listener is attached here, after card is known, because every popup callback
        // reads card.
        setRightImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card's isvalid value is handed to the popup, which is shown below the view
                // activity_right_lin with offsets 0 and 10.
                new CardMoreControlPopUp(CardDetialActivity.this, card.getIsvalid(), new CardMoreControlPopUp.OnItemClick() {
                    @Override
                    public void onRecordClick() {
                        Intent i = new Intent(CardDetialActivity.this, CardCostRecordActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("card", card);
                        i.putExtras(b);
                        startActivity(i);
                    }

                    @Override
                    public void onLostClick() {
                        // The dialog is given the card number; when the user finishes entering the
                        // code, verInputFinish passes it on to lostCard.
                        new CardLostVerCodeDialog(
                                CardDetialActivity.this,
                                card.getCardno(),
                                new CardLostVerCodeDialog.OnSubmit() {
                                    @Override
                                    public void verInputFinish(String ver) {
                                        lostCard(ver);
                                    }
                                });
                    }

                    @Override
                    public void onDeleteClick() {
                        deleteCard();
                    }
                })
                        .showAsDown(findViewById(R.id.activity_right_lin), 0, 10);
            }
        });
    }

    /**
     * Nothing is sent until the user confirms in the dialog; the delete request then identifies
     * the card by its id rather than its card number.
     */
    private void deleteCard() {
        new TipsDialog(this)
                .setTitle("删除卡片")
                .setContent("是否删除此卡片?")
                .setOnSubLintener(new TipsDialog.OnSubListener() {
                    @Override
                    public void OnSumbit() {
                        HttpMethods.getInstance()
                                .deleteCard(card.getId())
                                .subscribe(new ProgressSubscriber<HttpResultNoData>(CardDetialActivity.this) {
                                    @Override
                                    public void onSuccess(HttpResultNoData httpResultNoData) {
                                        showToast("删除卡片成功");
                                        EventBus.getDefault().post(
                                                new BusMessage()
                                                        .setMessage("delete_card"));
                                        finish();
                                    }

                                    @Override
                                    public void onErrorH(ResponseError t) {
                                        // Failures only show a toast, so the activity stays open
                                        // on the same card.
                                        showToast(t.getErrorResponse());
                                    }
                                });
                    }
                });
    }

    /**
     * Sends the card number with the verification code entered in the dialog; on success it
     * notifies listeners with "lost_card" and closes.
     */
    private void lostCard(String vercode) {
        HttpMethods.getInstance()
                .lostCard(card.getCardno(), vercode)
                .subscribe(new ProgressSubscriber<HttpResultNoData>(CardDetialActivity.this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
                        showToast("挂失卡片成功");
                        EventBus.getDefault().post(
                                new BusMessage()
                                        .setMessage("lost_card"));
                        finish();
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        showToast(t.getErrorResponse());
                    }
                });
    }

    /**
     * The record entry passes the whole card under "card", the key CardCostRecordActivity reads.
     * The charge entry passes only the card number under "CHARGE_NO_CARD_NO".
     */
    @OnClick({R.id.card_cost_record, R.id.card_cost_charge})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_cost_record:
                Intent i = new Intent(this, CardCostRecordActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("card", card);
                i.putExtras(b);
                startActivity(i);
                break;
            case R.id.card_cost_charge:
                Intent i_charge = new Intent(this, ChargeNoCardActivity.class);
                i_charge.putExtra("CHARGE_NO_CARD_NO", card.getCardno());
                startActivity(i_charge);
                break;
        }
    }
}
