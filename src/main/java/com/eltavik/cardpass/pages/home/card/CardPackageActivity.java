/*
 * Lists the user's cards and routes to the detail and add screens. onCreate registers with
 * EventBus, builds the adapter over the cards list, and loads it with getUserCards, which replaces
 * the list contents. The messages "login_success", "addcard", "delete_card" and "lost_card"
 * trigger a reload, so changes made on the add and detail screens appear here. onDestroy
 * unregisters from the bus.
 */
package com.eltavik.cardpass.pages.home.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.card.CardBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardPackageActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CommonAdapter adapter;

    /**
     * Backing list shared with the adapter; each load clears and refills it in place so the
     * adapter's reference stays current.
     */
    List<CardBean> cards = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        ButterKnife.bind(this);
        // Registration here is paired with unregistration in onDestroy, so the bus stops holding
        // this activity once it is destroyed; onMessageEvent is the subscriber method that
        // registration requires.
        EventBus.getDefault().register(this);
        setTitle("卡包");
        setRightImg(R.mipmap.add_card);
        initView();
        getUserCards();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void getUserCards() {
        HttpMethods.getInstance()
                .getUserCards()
                .subscribe(new ProgressSubscriber<List<CardBean>>(this) {
                    @Override
                    public void onSuccess(List<CardBean> cardBeen) {
                        // Clearing before adding makes a reload replace the list instead of
                        // appending duplicates.
                        cards.clear();
                        cards.addAll(cardBeen);
                        adapter.notifyDataSetChanged();
                    }

                    // Errors are ignored, so the list keeps whatever it showed before the failed
                    // load.
                    @Override
                    public void onErrorH(ResponseError t) {

                    }
                });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initView() {
        adapter = new CommonAdapter<CardBean>(this, R.layout.item_card, cards) {
            @Override
            public void convert(final CommonViewHolder holder, final CardBean cardBean) {
                holder.setText(R.id.card_num, cardBean.getCardno());
                // TextUtils.isEmpty treats null and "" alike, so a card without a tag hides the
                // tag label entirely.
                if (TextUtils.isEmpty(cardBean.getTag()))
                    holder.setVisibility(R.id.tag, View.GONE);
                else {
                    holder.setVisibility(R.id.tag, View.VISIBLE);
                    holder.setText(R.id.tag, cardBean.getTag());
                }

                // an invalid (lost) card shows the lost label
                if (cardBean.getIsvalid() == 0)
                    holder.setVisibility(R.id.lost_tx, View.VISIBLE);
                else
                    holder.setVisibility(R.id.lost_tx, View.GONE);

                // The type code picks the card artwork, and any code outside 1 to 4 falls back to
                // the normal card image, so every row gets an image.
                switch (cardBean.getCardtype()) {
                    case 1:
                        loadCardImg(cardBean.getIsvalid(), R.mipmap.normal_card, (ImageView) holder.getView(R.id.card_img));
                        break;
                    case 2:
                        loadCardImg(cardBean.getIsvalid(), R.mipmap.student_card, (ImageView) holder.getView(R.id.card_img));
                        break;
                    case 3:
                        loadCardImg(cardBean.getIsvalid(), R.mipmap.old_card, (ImageView) holder.getView(R.id.card_img));
                        break;
                    case 4:
                        loadCardImg(cardBean.getIsvalid(), R.mipmap.work_card, (ImageView) holder.getView(R.id.card_img));
                        break;
                    default:
                        loadCardImg(cardBean.getIsvalid(), R.mipmap.normal_card, (ImageView) holder.getView(R.id.card_img));
                        break;
                }
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CardPackageActivity.this, CardDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("card", cards.get(position));
                        i.putExtras(b);
                        startActivity(i);
                    }
                });

                holder.getView(R.id.card).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(CardPackageActivity.this, CardDetialActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("card", cards.get(position));
                        i.putExtras(b);
                        startActivity(i);
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        // The top-right icon opens AddNewCardActivity without a card-number extra, so its field
        // starts empty; a successful add returns here through the "addcard" message.
        setRightImgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardPackageActivity.this, AddNewCardActivity.class));
            }
        });
    }

    // invalid cards get a blurred image
    private void loadCardImg(int isvalidate, int id, ImageView imageView) {
        switch (isvalidate) {
            case 0:
                GlideTool.loadWithGlass(this, id, imageView, 15);
                break;
            case 1:
                GlideTool.load(this, id, imageView);
                break;
            default:
                GlideTool.load(this, id, imageView);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessage message) {
        // Any other message is ignored. The message must not be null, since a switch on a null
        // String throws NullPointerException.
        switch (message.getMessage()) {
            case "login_success":
            case "addcard":
            case "delete_card":
            case "lost_card":
                getUserCards();
                break;
        }
    }
}
