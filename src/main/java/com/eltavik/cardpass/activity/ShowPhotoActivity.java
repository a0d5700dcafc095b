/*
 * Displays one image whose address arrives as the "url" intent extra, passing it to GlideTool to
 * load into the bound photo_view once the layout and bindings are in place.
 */
package com.eltavik.cardpass.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eltavik.cardpass.R;
import com.eltavik.cardpass.glide.GlideTool;

public class ShowPhotoActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    ImageView photo_view;
    String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_photo);
        // Binding must come after setContentView so photo_view is found in the inflated layout.
        ButterKnife.bind(this);
        setTitle("查看大图");
        // Without the extra, url stays null and nothing is loaded, so the view stays empty.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            showImage();
        }
    }

    private void showImage() {
        GlideTool.load(this, url, photo_view);
    }
}
