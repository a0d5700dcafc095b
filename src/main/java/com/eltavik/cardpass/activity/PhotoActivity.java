package com.eltavik.cardpass.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

import java.io.File;

/**
 * Screen that picks photos with TakePhoto: subclasses call takePhoto with a getRandomUri output
 * and get the picture in takePhotoSuccess; startPhotoActivity shows a picked file full screen.
 */
public class PhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    protected TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new file in the app's cache for a taken or cropped picture.
     */
    protected Uri getRandomUri() {
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "photo");
        dir.mkdirs();
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }

    protected void startPhotoActivity(String path) {
        startActivity(new Intent(this, ShowPhotoActivity.class).putExtra("url", path));
    }

    protected void takePhotoSuccess(TResult result) {
    }

    @Override
    public void takeSuccess(TResult result) {
        takePhotoSuccess(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
