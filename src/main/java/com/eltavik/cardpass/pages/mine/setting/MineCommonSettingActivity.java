/*
 * Shows the image cache size and offers two actions: opening the feedback screen and clearing the
 * cache. Clearing goes through a confirmation dialog, and only its positive button calls
 * clearCache. clearCache shows a progress dialog and asks GlideTool to clear the disk cache. In
 * the completion callback it dismisses the progress dialog, shows a toast and resets the size
 * label.
 */
package com.eltavik.cardpass.pages.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.BaseActivity;
import com.eltavik.cardpass.dialog.LoadingProgressDialog;
import com.eltavik.cardpass.glide.GlideTool;

public class MineCommonSettingActivity extends BaseActivity {
    @BindView(R.id.mine_setting_common_upload)
    LinearLayout mine_setting_common_upload;
    @BindView(R.id.mine_setting_common_cache)
    LinearLayout mine_setting_common_cache;
    @BindView(R.id.mine_setting_common_cache_size)
    TextView mine_setting_common_cache_size;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_common);
        ButterKnife.bind(this);
        setTitle("通用设置");
        initView();
    }

    private void initView() {
        // The size is read only once, when the screen is created. Afterwards it changes only after
        // a clear, so it does not follow cache growth while this screen stays open.
        mine_setting_common_cache_size.setText(GlideTool.getCacheSize(this));
    }

    @OnClick({R.id.mine_setting_common_upload, R.id.mine_setting_common_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_setting_common_upload:
                // Feedback is opened with a plain startActivity, so no result comes back to this
                // screen.
                startActivity(new Intent(this, MineCommonUpload.class));
                break;
            case R.id.mine_setting_common_cache:
                new AlertDialog.Builder(this).setTitle("缓存").setMessage("是否清除缓存")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                clearCache();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // The negative button has an empty handler; the dialog simply closes.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
        }
    }

    private void clearCache() {
        // The dialog is declared final so that the anonymous completion callback can dismiss it.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(this, R.style.dialog);
        progressDialog.setTitle("缓存");
        progressDialog.setMessage("正在清除缓存");
        progressDialog.show();
        GlideTool.clearImageDiskCache(MineCommonSettingActivity.this, new GlideTool.ClearLinstener() {
            @Override
            public void onClearFinished() {
                progressDialog.dismiss();
                showToast("缓存已清空");
                // The label is set to "0MB" directly rather than being measured again after the
                // clear.
                mine_setting_common_cache_size.setText("0MB");
            }
        });
    }
}
