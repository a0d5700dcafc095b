/*
 * Shows one card page whose background image and number field depend on the bean's status and type
 * code. Bind clears the image and both numbers. For status "2" it then picks the background
 * drawable and number field that belong to whichever of the two type codes matches. Any tap on the
 * page reports action code 9 to the adapter listener.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.VfcHceCardBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class VfcHceCardItemView extends BindableRelativeLayout<VfcHceCardBean> {
    @BindView(R.id.hs_bg)
    ImageView hs_bg;

    @BindView(R.id.subway_card_no)
    TextView subway_card_no;

    @BindView(R.id.bus_card_no)
    TextView bus_card_no;


    public VfcHceCardItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_layout_hsvcf_card_page;
    }

    @Override
    public void bind(VfcHceCardBean bean) {
        // Only status "2" fills the row; any other status or card type leaves the image and
        // numbers empty. Status and type must be non-null, since equals is called on them.
        hs_bg.setImageDrawable(null);
        // Clearing the text as well as the image keeps a reused row from showing the last card's
        // number when this bean does not match.
        subway_card_no.setText("");
        bus_card_no.setText("");
        if(bean.getCardStatus().equals("2")){
            if(bean.getCardType().equals("09928300")){ //地铁
                // decodeResource builds a new bitmap on every bind rather than reusing an earlier
                // one.
                hs_bg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.subway_card_bg));
                subway_card_no.setText(bean.getCardNo());
            }
            // The two type checks are separate ifs, but a type can equal at most one of the
            // strings, so at most one field receives the number.
            if(bean.getCardType().equals("09918300")){ //公交
                hs_bg.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hs_card_bg));
                bus_card_no.setText(bean.getCardNo());
            }
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyItemAction(9);
            }
        });
    }


}
