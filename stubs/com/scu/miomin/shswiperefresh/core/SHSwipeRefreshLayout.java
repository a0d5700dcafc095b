// Stand-in for SHSwipeRefreshLayout (not served): only what the app calls.
package com.scu.miomin.shswiperefresh.core;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the list; a RecyclerView content scrolled to its end asks the listener to load more
 * (onLoading) until finishLoadmore. No pull gesture, so refreshes start from the screens' code.
 */
public class SHSwipeRefreshLayout extends FrameLayout {

    public interface SHSOnRefreshListener {
        void onRefresh();

        void onLoading();

        void onRefreshPulStateChange(float percent, int state);

        void onLoadmorePullStateChange(float percent, int state);
    }

    private SHSOnRefreshListener listener;
    private boolean loading;

    public SHSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1) && !loading && listener != null) {
                        loading = true;
                        listener.onLoading();
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(SHSOnRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
    }

    public void finishLoadmore() {
        loading = false;
    }
}
