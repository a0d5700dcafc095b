/*
 * Fluent helper that finds fixed view ids in one activity's current layout and sets text, colours,
 * backgrounds, click listeners or visibility on them. Each setter looks the view up again on every
 * call and skips the change when the view is absent. Each returns the same helper so calls can be
 * chained, for example new ActivityViewHelper(this).setTitleText(t).tintIcon(c).build().
 */
package com.eltavik.cardpass.helper;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavik.cardpass.R;

/**
 * Activity 通用视图辅助类
 */
public final class ActivityViewHelper {

    /**
     * Every lookup searches this activity's view hierarchy, so setters called before its content
     * view is set find nothing and change nothing.
     */
    Activity activity;

    public ActivityViewHelper(Activity a) {
        this.activity = a;
    }


    /**
     * 设置图标的着色
     */
    public ActivityViewHelper tintIcon(int color) {
        // The icon must be an ImageView; setColorFilter tints it with the given colour int, and a
        // missing icon makes the call a no-op.
        ImageView icon = this.activity.findViewById(R.id.vi_iv);
        if(icon != null) {
            icon.setColorFilter(color);
        }
        return this;
    }


    /**
     * 设置 activity 内容区域的背景
     */
    public ActivityViewHelper setRootBackground(Drawable bg) {
        // Looked up as a ViewGroup, so vi_content must be a ViewGroup here, while
        // setRootBackgroundColor accepts any View with that id.
        ViewGroup content = this.activity.findViewById(R.id.vi_content);
        if(content != null) {
            content.setBackground(bg);
        }
        return this;
    }

    /**
     * 设置 activity 内容区域的背景色
     */
    public ActivityViewHelper setRootBackgroundColor(int color) {
        View content = this.activity.findViewById(R.id.vi_content);
        if(content != null) {
            content.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * 设置内容区域文本
     */
    public ActivityViewHelper setContentText(String text) {
        TextView content = this.activity.findViewById(R.id.vi_text);
        if(content != null) {
            content.setText(text);
        }
        return this;
    }

    /**
     * 设置内容区域文本颜色
     */
    public ActivityViewHelper setContentTextColor(int color) {
        TextView content = this.activity.findViewById(R.id.vi_text);
        if(content != null) {
            content.setTextColor(color);
        }
        return this;
    }

    /**
     * 设置内容区域点击监听器
     */
    public ActivityViewHelper setContentClickListener(View.OnClickListener listener) {
        // The listener goes on the vi_text view itself; passing null clears an earlier listener.
        TextView content = this.activity.findViewById(R.id.vi_text);
        if(content != null) {
            content.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置辅助文本
     */
    public ActivityViewHelper setSecondaryText(String text) {
        TextView secondary = this.activity.findViewById(R.id.viv_text);
        if(secondary != null) {
            secondary.setText(text);
        }
        return this;
    }

    /**
     * 设置辅助文本点击监听器
     */
    public ActivityViewHelper setSecondaryClickListener(View.OnClickListener listener) {
        TextView secondary = this.activity.findViewById(R.id.viv_text);
        if(secondary != null) {
            secondary.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * 设置标题文本
     */
    public ActivityViewHelper setTitleText(String text) {
        TextView title = this.activity.findViewById(R.id.title);
        if(title != null) {
            title.setText(text);
        }
        return this;
    }

    /**
     * 设置标题文本颜色
     */
    public ActivityViewHelper setTitleTextColor(int color) {
        TextView title = this.activity.findViewById(R.id.title);
        if(title != null) {
            title.setTextColor(color);
        }
        return this;
    }


    /**
     * 显示右侧视图
     */
    public ActivityViewHelper showRightButton() {
        // Unlike the setters this has no null check, so the current layout must contain
        // right_view_1 or the call throws a NullPointerException.
        this.activity.findViewById(R.id.right_view_1).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Returns the helper unchanged; every setter has already applied its change, so this only ends
     * a chain.
     */
    public ActivityViewHelper build() {
        return this;
    }
}
