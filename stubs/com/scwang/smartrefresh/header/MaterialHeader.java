// Stand-in for the SmartRefreshLayout header library (not served): only what the app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/** The refresh header (a spinner with its text here; no wave is drawn). */
public class MaterialHeader extends ClassicsHeader {
    public MaterialHeader(Context context) {
        super(context);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        return this;
    }
}
