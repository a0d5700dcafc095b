/*
 * Generic RecyclerView adapter that inflates one layout per row and binds the list element at each
 * position. Subclasses implement convert; onItemBind runs after it with the same element and its
 * position, for work that needs the index. The list is kept as the reference passed in, so changes
 * to it appear after the usual notify calls.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> list;

    public BaseRecyclerAdapter(Context context, int i, List<T> list2) {
        this.context = context;
        LayoutInflater.from(context);
        this.layoutId = i;
        this.list = list2;
    }

    public abstract void convert(CommonViewHolder commonViewHolder, T t);

    public int getItemCount() {
        return this.list.size();
    }

    public void onBindViewHolder(CommonViewHolder commonViewHolder, int i) {
        convert(commonViewHolder, this.list.get(i));
        // The position is read from the list again; an empty list gives a count of 0, so this is
        // never reached.
        onItemBind(commonViewHolder, this.list.get(i), i);
    }

    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return CommonViewHolder.create(this.context, viewGroup, this.layoutId);
    }

    public void onItemBind(CommonViewHolder commonViewHolder, T t, int i) {
    }
}
