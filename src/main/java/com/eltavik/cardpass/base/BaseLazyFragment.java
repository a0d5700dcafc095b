/*
 * Each tab page builds its views in onViewCreated but runs onLoadData only the first time it is
 * both created and visible to the user, whichever of onViewCreated or setUserVisibleHint comes
 * last. The loaded flag survives onDestroyView, so a page whose view is rebuilt does not load
 * again. The page stays on the default EventBus from onCreate to onDestroy, longer than its view
 * lives.
 */
package com.eltavik.cardpass.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.eltavik.cardpass.bean.BusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Tab page that loads its data the first time it becomes visible: setupViews, setupAdapter and
 * updateViews run when the view is made, onLoadData (by default loadData) once on first showing,
 * onResumeView whenever it is shown again. Bus messages arrive in onBusMessage.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Activity context;
    private Unbinder unbinder;
    /**
     * Guards setUserVisibleHint, which a pager may call before the view exists or after it is
     * gone.
     */
    private boolean viewCreated;
    private boolean loaded;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        setupAdapter();
        updateViews();
        viewCreated = true;
        // Covers a page that is already visible when its view is made; hidden pages wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            loadOnce();
        }
    }

    /**
     * Example: a pager calls this with false before the view is made, so nothing runs; when the
     * user swipes to the page it is called with true, viewCreated is true, so onLoadData runs once
     * and then onResumeView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            loadOnce();
            onResumeView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onResumeView();
        }
    }

    /**
     * loaded is set before onLoadData so a nested call cannot load twice.
     */
    private void loadOnce() {
        if (!loaded) {
            loaded = true;
            onLoadData();
        }
    }

    protected void setupViews() {
    }

    protected void setupAdapter() {
    }

    protected void updateViews() {
    }

    protected void onLoadData() {
        loadData();
    }

    protected void loadData() {
    }

    protected void onResumeView() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusMessage message) {
        onBusMessage(message);
    }

    protected void onBusMessage(BusMessage message) {
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
