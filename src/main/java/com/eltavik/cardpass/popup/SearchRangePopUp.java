/*
 * A full-width popup listing five fixed search ranges, one of which is marked selected by a check
 * view. The constructor stores the initial select_position before building the list through
 * initView. Each row tap moves the selected flag, refreshes the list and reports the new range and
 * position to OnSelectChangedListener. select_position and the beans' selected flags are kept in
 * step, so one item is marked at a time.
 */
package com.eltavik.cardpass.popup;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.bean.SeekRangeBean;
import com.eltavik.cardpass.common.CommonAdapter;
import com.eltavik.cardpass.common.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索范围选择弹框
 */
public class SearchRangePopUp extends BasePopUp {
    RecyclerView recyclerview;
    List<SeekRangeBean> ranges;
    CommonAdapter adapter;
    OnSelectChangedListener onSelectChangedListener;
    float range=1000;
    int select_position=0;


    public SearchRangePopUp(Activity context,int select_position,OnSelectChangedListener onSelectChangedListener) {
        super(context);
        this.select_position=select_position;
        this.onSelectChangedListener=onSelectChangedListener;

        // Called after select_position is assigned, because initView indexes ranges with it. The
        // position must be 0 to 4, or get throws.
        initView(conentView);
    }

    private void initSeekRange(){
        ranges=new ArrayList<>();
        ranges.add(new SeekRangeBean().setRangeStr("1000米").setRangeNum(1000).setSelected(false));
        ranges.add(new SeekRangeBean().setRangeStr("2000米").setRangeNum(2000).setSelected(false));
        ranges.add(new SeekRangeBean().setRangeStr("3000米").setRangeNum(3000).setSelected(false));
        ranges.add(new SeekRangeBean().setRangeStr("4000米").setRangeNum(4000).setSelected(false));
        // The city-wide option is stored as 20000, the largest value in the list.
        ranges.add(new SeekRangeBean().setRangeStr("全城").setRangeNum(20000).setSelected(false));

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_range;
    }

    @Override
    public void initView(View parent) {
        this.initSeekRange();
        // Marks the initial choice. initSeekRange has just created all five beans unselected.
        ranges.get(select_position).setSelected(true);

        recyclerview=parent.findViewById(R.id.recyclerview);
        adapter=new CommonAdapter<SeekRangeBean>(context,R.layout.item_range,ranges) {
            // Left empty because this adapter fills rows in the position-aware overload below.
            @Override
            public void convert(CommonViewHolder holder, SeekRangeBean seekRangeBean) {

            }
            @Override
            public void convert(CommonViewHolder holder, SeekRangeBean seekRangeBean,int position) {
                super.convert(holder, seekRangeBean,position);
                holder.setText(R.id.text,seekRangeBean.getRangeStr());
                // Only the selected row shows the select_ mark. The others use INVISIBLE, so they
                // keep the same layout space.
                if(ranges.get(position).isSelected()){
                    holder.setVisibility(R.id.select_,View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.select_,View.INVISIBLE);
                }
            }

            @Override
            public void onBindViewHolder(CommonViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already-selected row does nothing. For example, with
                        // select_position 0, tapping row 2 selects ranges[2], clears ranges[0],
                        // stores 2, redraws all rows and reports position 2.
                        if(position!=select_position){
                            ranges.get(position).setSelected(true);
                            ranges.get(select_position).setSelected(false);
                            select_position=position;
                            adapter.notifyDataSetChanged();
                            onSelectChangedListener.onChanged(ranges.get(position),position);
                        }
                    }
                });
            }
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void setWidth() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public interface OnSelectChangedListener{
        void onChanged(SeekRangeBean seekRangeBean,int position);
    }
}
