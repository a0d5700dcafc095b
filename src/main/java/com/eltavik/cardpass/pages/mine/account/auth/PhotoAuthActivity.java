/*
 * Lets the user take or pick one photo and submits it for photo verification in two server calls.
 * takePhotoSuccess stores the chosen file in frontImage and previews it. On submit, checkData
 * requires that file, postImage uploads it, and only a successful upload starts posuAuth, which
 * sends the returned URL as the verification request. Success sets RESULT_OK for the caller and
 * finishes the screen once the tips dialog is dismissed.
 */
package com.eltavik.cardpass.pages.mine.account.auth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.devio.takephoto.model.TResult;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.PhotoActivity;
import com.eltavik.cardpass.bean.DIYImageBean;
import com.eltavik.cardpass.dialog.PhotoDialog;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;

import java.io.File;

public class PhotoAuthActivity extends PhotoActivity {
    @BindView(R.id.front_image_add)
    LinearLayout front_image_add;
    @BindView(R.id.front_imageview)
    ImageView front_imageview;
    @BindView(R.id.select_photo_tx)
    TextView select_photo_tx;
    @BindView(R.id.image_rale)
    RelativeLayout image_rale;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.photo_info)
    ImageView photo_info;
    @BindView(R.id.info)
    TextView info;
    /**
     * Set only in takePhotoSuccess; checkData and the preview tap both read it.
     */
    File frontImage;
    /**
     * Filled from the upload response and read by posuAuth; stays empty if the upload fails.
     */
    String front_image_url = "";
    ForegroundColorSpan redSpan;

    /**
     * Not changed in this class, so every successful pick is handled as the front image.
     */
    boolean isFront = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_auth);
        ButterKnife.bind(this);

        setTitle("实名认证");
    }

    @OnClick({R.id.front_image_add, R.id.submit, R.id.front_imageview, 2131296507, 2131296500})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.front_image_add:
                // PhotoDialog offers camera or gallery; a camera capture is written to a fresh URI
                // from getRandomUri.
                new PhotoDialog(this, new PhotoDialog.OnPick() {
                    @Override
                    public void takephoto() {
                        takePhoto.onPickFromCapture(getRandomUri());
                    }

                    @Override
                    public void gallery() {
                        takePhoto.onPickFromGallery();
                    }
                });
                break;
            case R.id.front_imageview:
                // Opens the picked file in the full-size viewer; the image view sits inside
                // image_rale, which becomes visible only after a pick.
                startPhotoActivity(frontImage.getPath());
                break;
            case R.id.submit:
                if (checkData()) {
                    postImage();
                }
                break;

        }
    }

    private boolean checkData() {
        if (frontImage == null) {
            showToast("请选择图片");
            return false;
        }
        return true;
    }

    private void postImage() {
        // Upload and verification run in sequence: posuAuth needs the URL this call returns, so it
        // starts from onSuccess, and an upload error ends the flow with a toast.
        ZYHttpMethods.getInstance().postImage(frontImage).subscribe(new ZYProgressSubscriber<DIYImageBean>(this) {
            @Override
            public void onSuccess(DIYImageBean diyImageBean) {
                front_image_url = diyImageBean.getUrl();
                posuAuth();
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }


    private void posuAuth() {
        ZYHttpMethods.getInstance().userAuth(front_image_url).subscribe(new ZYProgressSubscriber<Object>(this) {
            @Override
            public void onSuccess(Object o) {
                // AuthMainActivity.onActivityResult checks for RESULT_OK; the screen stays open
                // until the dialog is dismissed.
                setResult(RESULT_OK);
                new TipsDialog(PhotoAuthActivity.this)
                        .setTitle("提交成功")
                        .setContent("您的审核信息已提交成功。我们的工作人员会在24小时内为您审核，届时会给您消息告知。您也可以点击主页上方信封查看审核结果。如果24小时内仍未审核，请在“乌鲁木齐红山一卡通”公众号反映")
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }


    @Override
    protected void takePhotoSuccess(TResult result) {
        // Shows the preview area, relabels the pick button and replaces frontImage, so a second
        // pick overrides the first before submit.
        if (isFront) {
            image_rale.setVisibility(View.VISIBLE);
            select_photo_tx.setText("重新选择");
            photo_info.setVisibility(View.VISIBLE);
            GlideTool.load(this, result.getImage().getOriginalPath(), front_imageview);
            frontImage = new File(result.getImage().getOriginalPath());
        }
    }
}
