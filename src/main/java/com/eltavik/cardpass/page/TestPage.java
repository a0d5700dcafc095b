/*
 * Activity at route /activity/um that opens the gallery picker as soon as it is created and shows
 * the picked image in R.id.image.
 */
package com.eltavik.cardpass.page;

import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.helper.ImageLoader2;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.model.TResult;

@Route(path = "/activity/um")
public class TestPage extends TakePhotoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity);
        // Runs after setContentView, since the success callback later looks up R.id.image in that
        // layout.
        getTakePhoto().onPickFromGallery();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Loads the original file path of the chosen image into the view, passing 20 through to
        // ImageLoader2.
        ImageLoader2.load(this, result.getImage().getOriginalPath(),(ImageView) findViewById(R.id.image),20);
    }
}
