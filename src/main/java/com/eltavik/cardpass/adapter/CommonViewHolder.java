/*
 * RecyclerView holder for one inflated row that caches child views by id in a SparseArray. Each
 * setter returns the holder, so calls can be chained.
 */
package com.eltavik.cardpass.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private SparseArray<View> views;

    public CommonViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(view);
        this.rootView = view;
        this.views = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, ViewGroup viewGroup, int layoutId) {
        return new CommonViewHolder(context, LayoutInflater.from(context).inflate(layoutId, viewGroup, false), viewGroup);
    }

    // Looks up a child view by id, caching the result
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails only where the result is
        // used.
        T t = (T) views.get(viewId);
        if (t == null) {
            // A cached null reads the same as a miss, so ids missing from the layout are looked up
            // again on every call.
            t = rootView.findViewById(viewId);
            views.put(viewId, t);
        }
        return t;
    }

    public CommonViewHolder setImageResource2(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public CommonViewHolder setText2(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setTextColor2(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public CommonViewHolder setVisibility2(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
