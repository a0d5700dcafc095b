/*
 * Shows the application state of a culture card in the card package list. bind reads the bean's
 * accType: "1" labels the open view as applied, tap for details, and links to
 * AppRouter.openCultureCardApplyInfo; "2" labels it as applied, tap to open, and links to
 * AppRouter.openCultureCardApplyXuni.
 */
package com.eltavik.cardpass.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.bean.CultureApplyOrderBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

public class CardPackageCultureCardApplyItemView extends BindableRelativeLayout<CultureApplyOrderBean> {

    public CardPackageCultureCardApplyItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_card_package_culture_card_apply;
    }

    @Override
    public void bind(CultureApplyOrderBean cultureApplyOrderBean) {
        // The two checks run in turn. An accType other than "1" or "2" leaves both the text and
        // the listener of open as they were.
        if (cultureApplyOrderBean.getAccType().equals("1")) {
            open.setText("已申请 点击查看详情");
            open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppRouter.openCultureCardApplyInfo();
                }
            });
        }
        // Only open gets a listener, so taps elsewhere on the row do nothing here.
        if (cultureApplyOrderBean.getAccType().equals("2")) {
            open.setText("已申请 点击开通");
            open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                            AppRouter.openCultureCardApplyXuni();
                }
            });
        }

    }

    @BindView(R.id.open)
    TextView open;

}
