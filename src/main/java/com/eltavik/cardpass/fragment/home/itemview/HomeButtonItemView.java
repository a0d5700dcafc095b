/*
 * Item view for the home grid of feature tiles, filled from a HomeButtonBean. The constructor
 * binds the annotated widgets through ButterKnife. bind then gives each of twelve tile layouts its
 * own listener through the private onClick helper, fills the points and balance labels from the
 * bean, and greys out the read-card tile when Utils.hasNFC returns false. Taps reach the adapter
 * only as integer action codes passed to notifyItemAction.
 */
package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeButtonBean;
import com.eltavik.cardpass.nfc.zyreader.Utils;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class HomeButtonItemView extends BindableRelativeLayout<HomeButtonBean> {
    @BindView(R.id.read_card_lin)
    LinearLayout read_card_lin;
    @BindView(R.id.take_bus_lin)
    LinearLayout take_bus_lin;
    @BindView(R.id.check_bus_lin)
    LinearLayout check_bus_lin;
    @BindView(R.id.movie_lin)
    LinearLayout movie_lin;
    @BindView(R.id.mine_integral_lin)
    LinearLayout mine_integral_lin;
    @BindView(R.id.mine_account_lin)
    LinearLayout mine_account_lin;
    @BindView(R.id.vage_lin)
    LinearLayout vage_lin;
    @BindView(R.id.diy_lin)
    LinearLayout diy_lin;
    @BindView(R.id.read_card_img)
    ImageView read_card_img;
    @BindView(R.id.read_card_title)
    TextView read_card_title;
    @BindView(R.id.read_card_des)
    TextView read_card_des;
    @BindView(R.id.wifi_lin)
    LinearLayout wifi_lin;
    @BindView(R.id.lost_lin)
    LinearLayout lost_lin;
    @BindView(R.id.cardpackage_lin)
    LinearLayout cardpackage_lin;
    @BindView(R.id.no_card_lin)
    LinearLayout no_card_lin;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.cash)
    TextView cash;

    public HomeButtonItemView(Context context) {
        super(context);
        // ButterKnife.bind(this) uses this view as both target and search root, as
        // HomeButtonItemView_ViewBinding shows. Every @BindView id must already be among its
        // children when it runs, or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_button;
    }

    @Override
    public void bind(HomeButtonBean homeButtonBean) {
        // setOnClickListener replaces any earlier listener. Rebinding a recycled view therefore
        // swaps handlers and does not stack them.
        onClick(read_card_lin);
        onClick(take_bus_lin);
        onClick(check_bus_lin);
        onClick(movie_lin);
        onClick(mine_integral_lin);
        onClick(mine_account_lin);
        onClick(vage_lin);
        onClick(diy_lin);
        onClick(lost_lin);
        onClick(wifi_lin);
        onClick(cardpackage_lin);
        onClick(no_card_lin);
        // The bean values are joined to the labels as they are, so a null point or cash shows the
        // text null.
        point.setText("我的积分: " + homeButtonBean.getPoint());
        cash.setText("我的余额: " + homeButtonBean.getCash());

        // Only the no-NFC case changes the tile. Otherwise the icon, title and description keep
        // what the layout gives them. In either case the tile stays clickable and still sends code
        // 5.
        if (!Utils.hasNFC(read_card_img.getContext())) {
            read_card_img.setColorFilter(Color.parseColor("#cbcbcb"));
            read_card_title.setText("读卡功能无法使用");
            read_card_title.setTextColor(Color.parseColor("#cbcbcb"));
            read_card_des.setText("您的手机不支持NFC,无法使用读卡功能");
        }

    }


    /**
     * Gives a tile a listener that maps its view id to an action code: read card 5, take bus 6,
     * check bus 7, movie 8, integral 9, account 10, vage 12, diy 13, wifi 14, lost 15, cardpackage
     * 16, no card 17. Code 11 belongs to HomeADItemView. An id not listed here does nothing when
     * tapped.
     */
    private void onClick(View v) {

        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.read_card_lin:
                        notifyItemAction(5);
                        break;
                    case R.id.take_bus_lin:
                        notifyItemAction(6);
                        break;
                    case R.id.check_bus_lin:
                        notifyItemAction(7);
                        break;
                    case R.id.movie_lin:
                        notifyItemAction(8);
                        break;
                    case R.id.mine_integral_lin:
                        notifyItemAction(9);
                        break;
                    case R.id.mine_account_lin:
                        notifyItemAction(10);
                        break;

                    case R.id.vage_lin:
                        notifyItemAction(12);
                        break;
                    case R.id.diy_lin:
                        notifyItemAction(13);
                        break;
                    case R.id.lost_lin:
                        notifyItemAction(15);
                        break;
                    case R.id.wifi_lin:
                        notifyItemAction(14);
                        break;
                    case R.id.cardpackage_lin:
                        notifyItemAction(16);
                        break;
                    case R.id.no_card_lin:
                        notifyItemAction(17);
                        break;
                }
            }
        });
    }
}
