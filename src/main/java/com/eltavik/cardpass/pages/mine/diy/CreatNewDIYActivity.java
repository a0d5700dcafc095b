/*
 * Collects a DIY card application: the user picks and crops front and back images from the
 * gallery, enters name, contact phone and address, and chooses a city and then an area from lists
 * fetched from the server. Tapping the submit view validates the form and hands everything to
 * DIYPayActivity under request code 1, and an OK result from there closes this screen.
 * checkPassword, postImage and creatOrder form a second chain: it verifies or sets a pay password,
 * uploads the front and then the back image, and creates the order with the returned URLs.
 */
package com.eltavik.cardpass.pages.mine.diy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import com.eltavik.cardpass.MyApplication;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.activity.PhotoActivity;
import com.eltavik.cardpass.bean.BusMessage;
import com.eltavik.cardpass.bean.DIYImageBean;
import com.eltavik.cardpass.bean.ProvienceCityBean;
import com.eltavik.cardpass.common.commonrequest.CommonRequset;
import com.eltavik.cardpass.glide.GlideTool;
import com.eltavik.cardpass.http.ZYHttp.ZYHttpMethods;
import com.eltavik.cardpass.http.ZYHttp.ZYProgressSubscriber;
import com.eltavik.cardpass.http.ZYHttp.ZYResponseError;
import com.eltavik.cardpass.popup.CityPickerPopup;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

public class CreatNewDIYActivity extends PhotoActivity {

    @BindView(R.id.front_image_add)
    LinearLayout front_image_add;
    @BindView(R.id.front_imageview)
    ImageView front_imageview;
    @BindView(R.id.back_image_add)
    LinearLayout back_image_add;
    @BindView(R.id.back_imageview)
    ImageView back_imageview;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.creat)
    TextView creat;

    CompressConfig compressConfig;
    CropOptions cropOptions;

    /**
     * Set by onClick before each gallery pick so takePhotoSuccess knows which side the result
     * belongs to; it defaults to the front.
     */
    boolean isFront = true;
    /**
     * Compressed image files from the last pick of each side; null until that side is picked, and
     * checkData requires both.
     */
    File frontImage;
    File backImage;
    /**
     * cities is filled by getCity and areas by getArea for the chosen city; cityChoosen and
     * areaChoosen are the user's picks, and areaChoosen is reset to null whenever a new city is
     * picked.
     */
    List<ProvienceCityBean> cities;
    ProvienceCityBean cityChoosen;
    List<ProvienceCityBean> areas;
    ProvienceCityBean areaChoosen;

    /**
     * Server URLs of the uploaded images, filled in order by postImage and read by creatOrder.
     */
    String front_image_url = "";
    String back_image_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_diy);
        ButterKnife.bind(this);
        setTitle("DIY卡片申请");
        initView();
        // Cities are requested up front so the city picker can open on the first tap; if this
        // request fails, the city tap retries it.
        getCity();
    }

    private void initView() {

    }

    @OnClick({R.id.front_image_add, R.id.front_imageview, R.id.back_image_add, R.id.back_imageview, R.id.city, R.id.area,
                R.id.creat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.front_image_add:
            case R.id.front_imageview:
                // Front images are cropped to a 16:10 aspect and compressed to at most 2000
                // pixels; compression is enabled before the pick so the result carries a
                // compressed path.
                isFront = true;
                cropOptions = new CropOptions.Builder()
                        .setAspectX(16).setAspectY(10).setWithOwnCrop(false).create();
                compressConfig = new CompressConfig.Builder()
                        .setMaxSize(500 * 1024 * 1024)
                        .setMaxPixel(2000)
                        .create();
                takePhoto.onEnableCompress(compressConfig, true);
                takePhoto.onPickFromGalleryWithCrop(getRandomUri(),cropOptions);
                break;
            case R.id.back_image_add:
            case R.id.back_imageview:
                // Back images use a 363:225 crop and a 5000-pixel limit, otherwise the same flow
                // as the front.
                isFront = false;
                cropOptions = new CropOptions.Builder()
                        .setAspectX(363).setAspectY(225).setWithOwnCrop(false).create();
                compressConfig = new CompressConfig.Builder()
                        .setMaxSize(500 * 1024 * 1024)
                        .setMaxPixel(5000)
                        .create();
                takePhoto.onEnableCompress(compressConfig, true);
                takePhoto.onPickFromGalleryWithCrop(getRandomUri(),cropOptions);
                break;
            case R.id.city:
                // Without a loaded city list the tap only starts a fetch, and the user must tap
                // again once it arrives.
                if (cities == null || cities.size() == 0) {
                    getCity();
                }else {
                    new CityPickerPopup(this, cities, new CityPickerPopup.OnCitySelectListener() {
                        @Override
                        public void onCitySelected(ProvienceCityBean cityPicked) {
                            // A new city invalidates the area: the label and areaChoosen are
                            // reset, and getArea opens the area picker itself when its list
                            // arrives.
                            cityChoosen = cityPicked;
                            city.setText(cityPicked.getName_text());
                            area.setText("请选择");
                            areaChoosen = null;
                            getArea(cityPicked.getId());
                        }
                    }).showAtLocation(city, android.view.Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.area:
                showArea();
                break;
            case R.id.creat:
                // checkData shows a toast for the first missing field, so sureCost only runs with
                // every field filled and both images chosen.
                if (checkData()) {
                    sureCost();
                }
                break;
        }
    }

    /**
     * Checks run in the order name, phone, city, area, address, front image, back image, and only
     * the first failure is reported. The phone length is taken before trimming and must be exactly
     * 11, so a 10-digit entry fails, and so do 11 digits followed by a space.
     */
    private boolean checkData(){
        if (TextUtils.isEmpty(name.getText().toString())) {
            showToast("请输入姓名");
        }else if (TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().length() != 11) {
            showToast("请输入正确的联系电话");
        }else if (cityChoosen == null) {
            showToast("请选择城市");
        }else if (areaChoosen == null) {
            showToast("请选择区域");
        }else if (TextUtils.isEmpty(address.getText().toString())) {
            showToast("请输入详细地址");
        }else if (frontImage == null) {
            showToast("请选择正面图片");
        }else if (backImage == null) {
            showToast("请选择反面图片");
        }else {
            return true;
        }
        return false;
    }

    private void sureCost(){
        // The launching intent is reused with its target class swapped, so any extras it already
        // carries reach DIYPayActivity along with the ones added here; the File extras go through
        // the Serializable overload.
        Intent intent = getIntent().setClass(this,DIYPayActivity.class);
        intent.putExtra("frontImage",frontImage);
        intent.putExtra("backImage",backImage);
        intent.putExtra("phone",phone.getText().toString().trim());
        intent.putExtra("areaChoosenId",areaChoosen.getId());
        intent.putExtra("address",address.getText().toString().trim());
        intent.putExtra("name",name.getText().toString().trim());
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent,1);
    }

    /**
     * Asks whether a pay password exists. If it does, the user enters it and the verified password
     * starts postImage; if not, the user sets one and is told to submit again, so nothing is
     * uploaded on that path.
     */
    private void checkPassword(){
        CommonRequset.isSetPayPassword(this, new CommonRequset.IsSetPayPassword() {
            @Override
            public void hasPassword() {
                CommonRequset.checkPayssword(CreatNewDIYActivity.this, creat, new CommonRequset.CheckPayPassword() {
                    @Override
                    public void checkPasswordSuccess(String password) {
                        postImage(password);
                    }
                });
            }

            @Override
            public void noPassword() {
                CommonRequset.setPayPassword(CreatNewDIYActivity.this, creat, new CommonRequset.SetPayPassword() {
                    @Override
                    public void setPasswordSuccess() {
                        showLongToast("设置密码成功，请重新提交");
                    }

                    @Override
                    public void setPasswordError(String error_msg) {
                        showToast(error_msg);
                    }
                });
            }
        });
    }
    
    private void postImage(String password) {
        // The back upload starts inside flatMap only after the front upload emits, so
        // front_image_url is already set when onSuccess stores the back URL and calls creatOrder.
        ZYHttpMethods.getInstance().postImage(frontImage)
                .flatMap(new Function<DIYImageBean, Publisher<DIYImageBean>>() {
                    @Override
                    public Publisher<DIYImageBean> apply(DIYImageBean diyImageBean) throws Exception {
                        front_image_url = diyImageBean.getUrl();
                        return ZYHttpMethods.getInstance().postImage(backImage);
                    }
                }).subscribe(new ZYProgressSubscriber<DIYImageBean>(this) {
            @Override
            public void onSuccess(DIYImageBean diyImageBean) {
                back_image_url = diyImageBean.getUrl();
                creatOrder(password);
            }

            @Override
            public void onErrorH(ZYResponseError t) {

            }
        });
    }

    private void creatOrder(String password){
        // Sends the password, both image URLs, the logged-in user's mobile from
        // MyApplication.user, the trimmed contact phone, the chosen area id, the address and the
        // name.
        ZYHttpMethods.getInstance().creatDIYCard(
                password,
                front_image_url,
                back_image_url,
                MyApplication.user.getUser().getMobile(),
                phone.getText().toString().trim(),
                areaChoosen.getId(),
                address.getText().toString().trim(),
                name.getText().toString().trim(),true)
                .subscribe(new ZYProgressSubscriber<Map<String, String>>(this) {
                    @Override
                    public void onSuccess(Map<String, String> stringStringMap) {
                        showToast("提交成功");
                        // Posts creat_diy on the default EventBus for any subscribers, then closes
                        // this screen.
                        EventBus.getDefault().post(new BusMessage().setMessage("creat_diy"));
                        finish();
                    }

                    @Override
                    public void onErrorH(ZYResponseError t) {
                        showToast(t.getErrorResponse());
                    }
                });
    }

    private void getCity() {
        ZYHttpMethods.getInstance().getCity().subscribe(new ZYProgressSubscriber<List<ProvienceCityBean>>(this) {
            @Override
            public void onSuccess(List<ProvienceCityBean> provienceAreaBeen) {
                // Stored for the city picker; a null or empty list makes the next city tap fetch
                // again.
                cities = provienceAreaBeen;
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                showToast(t.getErrorResponse());
            }
        });
    }

    private void getArea(int id) {
        ZYHttpMethods.getInstance().getArea(id).subscribe(new ZYProgressSubscriber<List<ProvienceCityBean>>(this) {
            @Override
            public void onSuccess(List<ProvienceCityBean> provienceAreaBeen) {
                // The area list opens automatically once it arrives; on failure areas is cleared
                // so showArea asks for a city again.
                areas = provienceAreaBeen;
                showArea();
            }

            @Override
            public void onErrorH(ZYResponseError t) {
                areas = null;
                showToast(t.getErrorResponse());
            }
        });
    }

    private void showArea() {
        // areas stays null until getArea succeeds for the current city, so a city must be chosen again.
        // An empty list means the fetch returned no areas.
        if (areas == null) {
            showToast("请先选择城市");
        } else if (areas.size() == 0) {
            showToast("获取区域失败，请重试");
        } else {
            new CityPickerPopup(this, areas, new CityPickerPopup.OnCitySelectListener() {
                @Override
                public void onCitySelected(ProvienceCityBean cityPicked) {
                    areaChoosen = cityPicked;
                    area.setText(cityPicked.getName_text());
                }
            }).showAtLocation(city, android.view.Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void takePhotoSuccess(TResult result) {
        // isFront, set in onClick before the pick, routes the compressed image to the front or
        // back preview and file; the add placeholder is hidden and the preview shown.
        if (isFront) {
            front_image_add.setVisibility(View.GONE);
            front_imageview.setVisibility(View.VISIBLE);
            GlideTool.load(this, result.getImage().getCompressPath(), front_imageview);
            frontImage = new File(result.getImage().getCompressPath());
        } else {
            back_image_add.setVisibility(View.GONE);
            back_imageview.setVisibility(View.VISIBLE);
            GlideTool.load(this, result.getImage().getCompressPath(), back_imageview);
            backImage = new File(result.getImage().getCompressPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK closes this screen; any other result leaves the form
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case 1:
                    finish();
                    break;
            }
        }
    }
}
