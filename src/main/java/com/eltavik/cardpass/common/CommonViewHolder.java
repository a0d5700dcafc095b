/*
 * Each setter finds the view by id through the inherited getView, casts it to the type it needs
 * and returns this, so calls chain in one adapter statement. A wrong id or a view of another type
 * fails with a cast error at bind time.
 */
package com.eltavik.cardpass.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavik.cardpass.glide.GlideTool;

/**
 * The main holder's view cache with the setters the other version's adapters call.
 */
public class CommonViewHolder extends com.eltavik.cardpass.adapter.CommonViewHolder {
    private final Context context;

    public CommonViewHolder(Context context, View view, ViewGroup viewGroup) {
        super(context, view, viewGroup);
        this.context = context;
    }

    public static CommonViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView adds
        // the item view itself.
        return new CommonViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false), parent);
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * Size in sp.
     */
    public CommonViewHolder setTextSize(int viewId, float size) {
        ((TextView) getView(viewId)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CommonViewHolder setImage(int viewId, String url) {
        // Loading goes through GlideTool with the holder's context.
        GlideTool.load(context, url, (ImageView) getView(viewId));
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public CommonViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * resId is a drawable or colour resource set as the background.
     */
    public CommonViewHolder setBackGround(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * colorResId is a colour resource.
     */
    public CommonViewHolder setBackGroundColor(int viewId, int colorResId) {
        // The id is resolved to a colour through ContextCompat; passing a ready colour value
        // instead of an id would fail the resource lookup.
        getView(viewId).setBackgroundColor(ContextCompat.getColor(context, colorResId));
        return this;
    }
}
