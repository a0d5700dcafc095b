/*
 * An abstract popup listing the user's UnionPay cards for an order. Tapping a card closes this
 * list and opens a UnionPayVerCodePopup for that card, order and price, anchored on paView. That
 * popup's success is forwarded to this class's abstract onPaySuccess, so subclasses learn of a
 * payment made with the chosen card. An add-card row closes the list and starts
 * AddUnionCardActivity for a result.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.UnionCard;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;
import com.eltavik.cardpass.pages.home.charge.AddUnionCardActivity;

import java.util.List;

public abstract class UnionPayChooseCardPopUp extends BasePopUp {
    RecyclerView recyclerView;
    List<UnionCard> unionCards;
    CommonAdapter adapter;
    View paView;

    LinearLayout add_card_lin;

    String order;
    String price;

    public UnionPayChooseCardPopUp(Activity context,View paView,List<UnionCard> unionCards,String order,String price) {
        super(context);
        this.unionCards=unionCards;
        this.paView=paView;
        this.order=order;
        this.price=price;
        // Runs after the fields are stored and needs recyclerView to have been set by
        // initView(View) already.
        initList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_choose_union_card;
    }

    @Override
    protected void initView(View parent) {
        recyclerView=parent.findViewById(R.id.recyclerview);
        add_card_lin=parent.findViewById(R.id.add_card_lin);

        add_card_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Request code 1 identifies this result in the host activity's onActivityResult.
                context.startActivityForResult(new Intent(context,AddUnionCardActivity.class),1);
            }
        });
    }

    private void initList(){
        // With a null list, no adapter is attached and nothing is shown. An empty list still
        // attaches an adapter.
        if(unionCards!=null){
            adapter=new CommonAdapter<UnionCard>(context,R.layout.item_union_card,unionCards) {
                @Override
                public void convert(CommonViewHolder holder, final UnionCard unionCard) {
                    // The label is the bank name plus the last four characters of the card number.
                    // For example, cardno "1234567890123456" shows as the bank name followed by
                    // (3456). The number needs at least four characters for the substring.
                    holder.setText(R.id.card_name,unionCard.getBank()+"("+unionCard.getCardno().substring(unionCard.getCardno().length()-4,unionCard.getCardno().length())+")");

                    holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                           dismiss();
                            // The verification popup receives the captured card together with the
                            // order and price given to this popup.
                            new UnionPayVerCodePopup(UnionPayChooseCardPopUp.this.context,unionCard,order,price) {
                                @Override
                                public void onPaySuccess() {
                                    UnionPayChooseCardPopUp.this.onPaySuccess();
                                }
                            }.showPopupWindow(paView);
                        }
                    });

                    // The radio control does the same as tapping the row.
                    holder.getView(R.id.radio).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            new UnionPayVerCodePopup(UnionPayChooseCardPopUp.this.context,unionCard,order,price) {
                                @Override
                                public void onPaySuccess() {
                                    UnionPayChooseCardPopUp.this.onPaySuccess();
                                }
                            }.showPopupWindow(paView);
                        }
                    });
                }
            };
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
    }

    public abstract void onPaySuccess();
}
