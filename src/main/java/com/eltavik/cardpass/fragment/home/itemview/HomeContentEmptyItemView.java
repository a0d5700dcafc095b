package com.eltavik.cardpass.fragment.home.itemview;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.HomeEmptyBean;

import io.nlopez.smartadapters.views.BindableRelativeLayout;

/**
 * Home row saying there is nothing (more) to show, with the bean's text.
 */
public class HomeContentEmptyItemView extends BindableRelativeLayout<HomeEmptyBean> {
    @BindView(R.id.empty_view)
    TextView empty_view;

    public HomeContentEmptyItemView(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_empty;
    }

    @Override
    public void bind(HomeEmptyBean homeEmptyBean) {
        empty_view.setText(homeEmptyBean.getEmptyString());
    }
}
