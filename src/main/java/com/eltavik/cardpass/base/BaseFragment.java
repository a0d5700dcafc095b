/*
 * Each page's view is inflated from getLayoutId and bound with ButterKnife, then initViews and
 * loadData run in that order once the view exists. The page is on the default EventBus only
 * between onCreateView and onDestroyView, so messages posted while it has no view do not reach it.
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
import com.eltavik.cardpass.helper.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the pages inside a screen: inflates getLayoutId, binds views, then initViews and
 * loadData; while the view lives, bus messages arrive in onBusMessage.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach from the host; the host must be an Activity or the cast throws.
     */
    protected Activity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; registering the same instance twice without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    protected void initViews() {
    }

    protected void loadData() {
    }

    /**
     * The subscriber EventBus calls on the main thread; subclasses override onBusMessage instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(BusMessage message) {
        onBusMessage(message);
    }

    protected void onBusMessage(BusMessage message) {
    }

    public void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    protected static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
