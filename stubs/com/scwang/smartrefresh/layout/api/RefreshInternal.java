// Stand-in for the SmartRefreshLayout library (not served): only what the app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();
    void setPrimaryColors(int... colors);
    /** The layout starts refreshing or loading. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);
    /** The layout finished; returns how long the finish state stays shown (ms). */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
