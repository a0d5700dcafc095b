/*
 * Uploads one photo for identity verification in two server steps. The user opens PhotoDialog to
 * capture or pick an image through the inherited takePhoto helper, and takePhotoSuccess previews
 * the result and keeps it as frontImage. Submit requires that file; postImage uploads it, and only
 * its success callback stores the returned URL in front_image_url and calls posuAuth. posuAuth
 * sends that URL as the verification request. When that request succeeds,
 * MyApplication.setIdenfiy(0) is recorded and a tips dialog ends the activity however it is
 * closed.
 */
package com.eltavik.cardpass.pages.mine.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.PhotoActivity;
import com.eltavik.cardpass.bean.DIYImageBean;
import com.eltavik.cardpass.dialog.PhotoDialog;
import com.eltavik.cardpass.dialog.TipsDialog;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.popup.AuthPopUp;

import java.io.File;

public class AuthActivity extends PhotoActivity {
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.front_image_add)
    LinearLayout front_image_add;
    @BindView(R.id.select_photo_tx)
    TextView select_photo_tx;
    @BindView(R.id.image_rale)
    RelativeLayout image_rale;
    @BindView(R.id.front_imageview)
    ImageView front_imageview;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.photo_info)
    ImageView photo_info;


    /**
     * Set only by takePhotoSuccess; it is null until a photo is chosen, and checkData uses that to
     * block submission.
     */
    File frontImage;
    /**
     * Filled from the upload response and read by posuAuth, so it holds the uploaded image's URL
     * only after postImage succeeds.
     */
    String front_image_url = "";

    ForegroundColorSpan redSpan;
    /**
     * takePhotoSuccess stores the result only while this is true; nothing in this class changes
     * it.
     */
    boolean isFront = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        setTitle("实名认证");
        redSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_color));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(info.getText().toString());
        // Colors characters 66 up to, but not including, 72 of the info text. The layout's text
        // must be at least 72 characters long, or setSpan throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(redSpan, 66, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        info.setText(spannableStringBuilder);
    }

    @OnClick({R.id.submit, R.id.info, R.id.front_image_add, R.id.front_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                if(checkData()) {
                    postImage();
                }
                break;
            case R.id.info: {
                AuthPopUp authPopUp = new AuthPopUp(AuthActivity.this);
                authPopUp.showPopupWindow(info);
                break;
            }
            case R.id.front_image_add:
                new PhotoDialog(this, new PhotoDialog.OnPick() {
                    @Override
                    public void takephoto() {
                        // getRandomUri provides the destination Uri for the camera image.
                        takePhoto.onPickFromCapture(getRandomUri());
                    }

                    @Override
                    public void gallery() {
                        takePhoto.onPickFromGallery();
                    }
                });
                break;
            case R.id.front_imageview:
                // Passes the selected file's path to the inherited startPhotoActivity.
                startPhotoActivity(frontImage.getPath());
                break;
        }
    }

    private boolean checkData() {
        if (frontImage==null){
            showToast("请选择图片");
            return false;
        }
        return true;
    }

    private void postImage() {
        // The progress subscriber is tied to this activity. On success the chain continues to
        // posuAuth; on failure the server's error text is shown and no verification request is
        // sent.
        ZYHttpMethods.getInstance().postImage(frontImage).subscribe(new ZYProgressSubscriber<DIYImageBean>(AuthActivity.this) {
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
        ZYHttpMethods.getInstance().userAuth(front_image_url).subscribe(new ZYProgressSubscriber<Object>(AuthActivity.this) {
            @Override
            public void onSuccess(Object o) {
                // The flag is set as soon as the request succeeds, before the dialog is built.
                MyApplication.setIdenfiy(0);
                new TipsDialog(AuthActivity.this).setTitle("提交成功").setContent("提交成功，请等待审核")
                        .setOnSubLintener(new TipsDialog.OnSubListener() {
                            @Override
                            public void OnSumbit() {
                                finish();
                            }
                        }).setOnCancelLintener(new TipsDialog.OnCancelListener() {
                    @Override
                    public void OnCancel() {
                        finish();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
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
        if (isFront) {
            // Reveals the preview area and switches the picker label; a later pick replaces both
            // the preview and the stored file.
            image_rale.setVisibility(View.VISIBLE);
            select_photo_tx.setText("重新选择");
            photo_info.setVisibility(View.VISIBLE);
            GlideTool.load(AuthActivity.this, result.getImage().getOriginalPath(), front_imageview);
            // Keeping the original path means postImage uploads the same image that was loaded
            // into the preview.
            frontImage = new File(result.getImage().getOriginalPath());
        }
    }
}
