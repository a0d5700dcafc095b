/*
 * Connects MineCommonSettingActivity to its layout. It finds the upload row, the cache row and the
 * cache-size label under the given root and assigns them to the activity's fields. Both rows get a
 * listener that forwards to the activity's single onClick, which switches on the view id. unbind
 * clears the fields and listeners and can run only once.
 */
package com.eltavik.cardpass.pages.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltavik.cardpass.R;

public class MineCommonSettingActivity_ViewBinding implements Unbinder {
  private MineCommonSettingActivity target;

  private View mineSettingCommonUploadView;
  private View mineSettingCommonCacheView;

  @UiThread
  public MineCommonSettingActivity_ViewBinding(MineCommonSettingActivity target) {
    // The decor view serves as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCommonSettingActivity_ViewBinding(final MineCommonSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.mine_setting_common_upload, "field 'mine_setting_common_upload' and method 'onClick'");
    target.mine_setting_common_upload = Utils.castView(view, R.id.mine_setting_common_upload, "field 'mine_setting_common_upload'", LinearLayout.class);
    // The view is kept so that unbind can remove its listener later.
    mineSettingCommonUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_common_cache, "field 'mine_setting_common_cache' and method 'onClick'");
    target.mine_setting_common_cache = Utils.castView(view, R.id.mine_setting_common_cache, "field 'mine_setting_common_cache'", LinearLayout.class);
    mineSettingCommonCacheView = view;
    // The cache row forwards to the same onClick as the upload row; the activity tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The size label is only looked up and typed as TextView; it gets no click handling.
    target.mine_setting_common_cache_size = Utils.findRequiredViewAsType(source, R.id.mine_setting_common_cache_size, "field 'mine_setting_common_cache_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCommonSettingActivity target = this.target;
    // A null target means unbind has already run, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_setting_common_upload = null;
    target.mine_setting_common_cache = null;
    target.mine_setting_common_cache_size = null;

    mineSettingCommonUploadView.setOnClickListener(null);
    mineSettingCommonUploadView = null;
    mineSettingCommonCacheView.setOnClickListener(null);
    mineSettingCommonCacheView = null;
  }
}
