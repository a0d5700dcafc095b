/*
 * An abstract dropdown list of lost types that shows each type's name in a RecyclerView and hands
 * the tapped item to the subclass through onTypeSelect. BasePopUp hooks supply the layout, list
 * setup and width, and the private initView attaches the adapter once the type list is stored.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.LostTypeBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;
import com.eltavik.cardpass.common.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public abstract class LostPopUp extends BasePopUp {
    RecyclerView recyclerview;
    List<LostTypeBean.ListBean> types=new ArrayList<>();
    public LostPopUp(Activity context,List<LostTypeBean.ListBean> types) {
        super(context);
        this.types=types;
        // Needs recyclerview to have been set by initView(View) already. This private no-argument
        // overload only attaches the adapter over the list just stored.
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_lost;
    }

    @Override
    protected void initView(View parent) {
        recyclerview=parent.findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new RecyclerViewDivider(
                context,1,1, Color.parseColor("#efefef")));
    }



    private void initView(){
        recyclerview.setAdapter(new CommonAdapter<LostTypeBean.ListBean>(context,R.layout.item_lost_type,types) {
            @Override
            public void convert(CommonViewHolder holder, final LostTypeBean.ListBean listBean) {
                holder.setText(R.id.type,listBean.getName_text());
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is captured as final per convert call, so each row reports its
                        // own item.
                        onTypeSelect(listBean);
                    }
                });
            }
        });
    }

    @Override
    protected void setWidth() {
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    //展开弹框
    @Override
    public BasePopUp showAsDown(View parent,int xoff,int yoff) {
        // When shown, the popup takes the anchor view's width, replacing the wrap-content width
        // from setWidth().
        setWidth(parent.getWidth());
        return super.showAsDown(parent,xoff,yoff);
    }

    public abstract void onTypeSelect(LostTypeBean.ListBean listBean);
}
