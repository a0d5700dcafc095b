/*
 * Each screen owns one TakePhoto instance and forwards its creation, state saving and activity
 * results to it, so a pick or crop that left the app can resume. TakePhoto reports back through
 * the listener methods: success goes to onPhotoResult, failure becomes a short toast, and
 * cancelling does nothing.
 */
package com.eltavik.cardpass.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

import java.io.File;

/**
 * Screen that picks photos with TakePhoto: subclasses call takePhoto (with their cropOptions and
 * compressConfig) and get the picture in onPhotoResult.
 */
public abstract class PhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    protected TakePhoto takePhoto;
    protected CropOptions cropOptions;
    protected CompressConfig compressConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first so it is ready before super.onCreate and any later callback.
        takePhoto = new TakePhotoImpl(this, this);
        takePhoto.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto reads the camera or gallery reply here before the superclass sees it.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new file in the app's cache for the cropped picture.
     */
    protected Uri createPhotoUri() {
        // Falls back to the internal cache when external storage has no cache directory; the file
        // name is the current time in milliseconds.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photo");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    protected void onPhotoResult(TResult result) {
    }

    @Override
    public void takeSuccess(TResult result) {
        onPhotoResult(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showShortToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
