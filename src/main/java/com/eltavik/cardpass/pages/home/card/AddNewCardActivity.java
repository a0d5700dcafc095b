/*
 * Collects a card number, an optional tag and an ID number, then submits them through addUserCard
 * on the shared HttpMethods instance. The card number can be prefilled from the ADD_NEW_CARD_NO
 * intent extra, and a grid of preset tag chips writes the tapped text into the tag field. Tapping
 * add runs checkCard first and calls addCard only when it passes. On success an "addcard"
 * BusMessage is posted so that subscribed screens can reload, and the activity finishes.
 */
package com.eltavik.cardpass.pages.home.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.GridSpacingItemDecoration;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpMethods;
import com.eltavik.cardpass.http.YiKaTongHttp.HttpResultNoData;
import com.eltavik.cardpass.http.YiKaTongHttp.ProgressSubscriber;
import com.eltavik.cardpass.http.YiKaTongHttp.ResponseError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddNewCardActivity extends BaseActivity {

    /**
     * Intent extra key; when the launching intent carries it, its string is placed in the card
     * number field before the user types.
     */
    public static final String ADD_NEW_CARD_NO = "ADD_NEW_CARD_NO";

    @BindView(R.id.card_num)
    EditText card_num;
    @BindView(R.id.tag)
    EditText tag;
    @BindView(R.id.id)
    EditText id;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    CommonAdapter<String> adapter;
    /**
     * Preset tag texts backing the grid adapter; the adapter holds this same list, so it is filled
     * before the adapter is built.
     */
    List<String> tags = new ArrayList<>();

    @BindView(R.id.add)
    TextView add;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_card);
        ButterKnife.bind(this);
        setTitle("添加卡片");

        initView();
    }

    /**
     * The prefill runs only when the extra is present, so a plain launch leaves the card number
     * field as laid out.
     */
    private void initView() {
        if (getIntent().hasExtra(ADD_NEW_CARD_NO))
            card_num.setText(getIntent().getStringExtra(ADD_NEW_CARD_NO));
        tags.add("我的卡");
        tags.add("妈妈的卡");
        tags.add("爸爸的卡");
        tags.add("亲戚的卡");
        // Each bound chip captures its own final string, so tapping it overwrites the tag field
        // with exactly that preset text, replacing anything typed.
        adapter = new CommonAdapter<String>(this, R.layout.item_defoult_tag, tags) {
            @Override
            public void convert(CommonViewHolder holder, final String s) {
                holder.setText(R.id.tag, s);
                holder.getView(R.id.tag).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tag.setText(s);
                    }
                });
            }
        };
        // The grid span of 4 matches the 4 columns given to the spacing decoration, so gaps line
        // up; the 10 dp gap is converted to pixels by dip2px.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(4, dip2px(this, 10), true));
        recyclerview.setAdapter(adapter);
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                if (checkCard())
                    addCard();
                break;
        }
    }

    /**
     * Checks stop at the first failure, which gets its own toast. The card number only has to be
     * non-empty before trimming, so a value of spaces passes. The ID must have a trimmed length of
     * exactly 18, so an 18-character ID with surrounding spaces passes, while 17 or 19 characters
     * fail.
     */
    private boolean checkCard() {
        if (TextUtils.isEmpty(card_num.getText().toString())) {
            showToast("请输入卡号");
            return false;
        }
        if (TextUtils.isEmpty(id.getText().toString()) || id.getText().toString().trim().length() != 18) {
            showToast("请输入正确身份证号");
            return false;
        }

        return true;
    }

    /**
     * The card number and ID are sent trimmed. The tag is sent as typed, and an empty tag becomes
     * an empty string. The ProgressSubscriber is bound to this activity.
     */
    private void addCard() {
        HttpMethods.getInstance().addUserCard(card_num.getText().toString().trim(),
                TextUtils.isEmpty(tag.getText().toString()) ? "" : tag.getText().toString(),
                id.getText().toString().trim())
                .subscribe(new ProgressSubscriber<HttpResultNoData>(this) {
                    @Override
                    public void onSuccess(HttpResultNoData httpResultNoData) {
                        showToast("添加卡片成功");
                        EventBus.getDefault().post(
                                new BusMessage()
                                        .setMessage("addcard"));
                        finish();
                    }

                    @Override
                    public void onErrorH(ResponseError t) {
                        // On error the server's message is shown in a dialog and the activity is
                        // not finished, so the user can correct the input and tap add again.
                        new TipsDialog(AddNewCardActivity.this)
                                .setTitle("提示")
                                .setContent(t.getErrorResponse());
                    }
                });
    }
}
