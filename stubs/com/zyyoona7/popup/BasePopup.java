// Stand-in for the EasyPopup library (not served): only what the app calls.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow wrapper. On the first show, initAttributes() sets it up, the content layout is
 * inflated and initViews() binds it. With background dim on, the activity's window is dimmed
 * while the popup shows.
 */
public abstract class BasePopup<T extends BasePopup> implements PopupWindow.OnDismissListener {
    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mContentView;
    private int mLayoutId;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mAnimationStyle;
    private boolean mFocusAndOutsideEnable = true;
    private boolean isBackgroundDim;
    private float mDimValue = 0.7f;
    private int mDimColor = Color.BLACK;
    private ColorDrawable mDimDrawable;
    private ViewGroup mDimView;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    protected T setContext(Context context) {
        mContext = context;
        return self();
    }

    /** Creates the window: initAttributes(), content view, then initViews(). */
    public T apply() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();
            initAttributes();
            if (mContentView == null) {
                mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            }
            mPopupWindow.setContentView(mContentView);
            mPopupWindow.setWidth(mWidth);
            mPopupWindow.setHeight(mHeight);
            if (mAnimationStyle != 0) {
                mPopupWindow.setAnimationStyle(mAnimationStyle);
            }
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
            mPopupWindow.setBackgroundDrawable(mFocusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
            mPopupWindow.setOnDismissListener(this);
            initViews(mContentView, self());
        }
        return self();
    }

    public T setContentView(int layoutId, int width, int height) {
        mContentView = null;
        mLayoutId = layoutId;
        mWidth = width;
        mHeight = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        mAnimationStyle = animationStyle;
        return self();
    }

    public T setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return self();
    }

    public T setBackgroundDimEnable(boolean isDim) {
        isBackgroundDim = isDim;
        return self();
    }

    public T setDimValue(float dimValue) {
        mDimValue = dimValue;
        return self();
    }

    public T setDimColor(int color) {
        mDimColor = color;
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        return mContentView == null ? null : (V) mContentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int offsetX, int offsetY) {
        apply();
        applyDim();
        mPopupWindow.showAtLocation(parent, gravity, offsetX, offsetY);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (mDimView != null) {
            mDimView.getOverlay().remove(mDimDrawable);
            mDimView = null;
        }
    }

    private void applyDim() {
        if (isBackgroundDim && mDimView == null && mContext instanceof Activity) {
            mDimView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
            mDimDrawable = new ColorDrawable(mDimColor);
            mDimDrawable.setBounds(0, 0, mDimView.getWidth(), mDimView.getHeight());
            mDimDrawable.setAlpha((int) (255 * mDimValue));
            mDimView.getOverlay().add(mDimDrawable);
        }
    }
}
