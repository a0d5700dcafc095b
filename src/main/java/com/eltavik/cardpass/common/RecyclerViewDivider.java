package com.eltavik.cardpass.common;

import android.content.Context;

import com.eltavik.cardpass.adapter.DividerItemDecoration;

/**
 * The main list divider under the other version's name.
 */
public class RecyclerViewDivider extends DividerItemDecoration {
    public RecyclerViewDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public RecyclerViewDivider(Context context, int orientation, int size, int color) {
        super(context, orientation, size, color);
    }
}
