/*
 * A card picker for paying an order. It lists the saved cards, and choosing one closes this dialog
 * and builds a UnionPayDialog for that card, order and price. That pay dialog's success is passed
 * on to the abstract onPaid. A separate row closes the picker and routes to the add-card screen
 * instead.
 */
package com.eltavik.cardpass.dialog;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.adapter.BaseRecyclerAdapter;
import com.eltavik.cardpass.adapter.CommonViewHolder;
import com.eltavik.cardpass.adapter.DividerItemDecoration;
import com.eltavik.cardpass.bean.UnionCardBean;

import java.util.List;

public abstract class UnionCardDialog extends BaseDialog {
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout cancelContainer;
    private List<UnionCardBean> cards;
    private String orderId;
    private Activity activity;
    private String price;
    private UnionPayDialog payDialog;

    /**
     * initViews runs last because setupAdapter reads activity and cards.
     */
    public UnionCardDialog(Activity activity, List<UnionCardBean> cards, String orderId, String price) {
        super(activity);
        this.activity = activity;
        this.cards = cards;
        this.orderId = orderId;
        this.price = price;
        initViews();
    }

    private void setupAdapter() {
        // With a null list no adapter or layout manager is attached, so the list stays empty while
        // the add-card row still works.
        if (cards == null) {
            return;
        }
        adapter = new BaseRecyclerAdapter<UnionCardBean>(activity, R.layout.item_union_card, cards) {
            @Override
            public void convert(CommonViewHolder holder, final UnionCardBean card) {
                // Each row shows the bank followed by the last four characters of the card number,
                // taken by substring from length - 4 to length. For a number ending in 1234, the
                // text is the bank name plus (1234). The number must have at least four
                // characters, or substring throws.
                holder.setText2(R.id.name, card.getBank() + "(" + card.getCardno()
                        .substring(card.getCardno().length() - 4, card.getCardno().length()) + ")");
                // The row and its radio view behave the same way. The newly built pay dialog is
                // kept in payDialog, replacing any earlier one.
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        payDialog = new UnionPayDialog(activity, card, orderId, price) {
                            @Override
                            public void onPaySuccess() {
                                onPaid();
                            }
                        };
                    }
                });
                holder.getView(R.id.radio).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        payDialog = new UnionPayDialog(activity, card, orderId, price) {
                            @Override
                            public void onPaySuccess() {
                                onPaid();
                            }
                        };
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean cancelAble() {
        return true;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_select_card;
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        cancelContainer = findViewById(R.id.cancel_container);
        cancelContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppRouter.openAddCunionCard();
            }
        });
        setupAdapter();
    }

    /**
     * Called when the pay dialog built for the chosen card reports a successful payment.
     */
    public abstract void onPaid();
}
