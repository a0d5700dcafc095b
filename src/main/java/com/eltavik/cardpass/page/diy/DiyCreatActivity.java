/*
 * Collects the details for a custom card order (name, phone, city, district, street address and a
 * front and back photo) and hands them, with the card setting from the server, to the pay screen.
 * On start it requests the card setting and the city list. Picking a city requests that city's
 * districts, which then open the district picker. The frontSide flag is set on each photo tap, and
 * onPhotoResult reads it to decide which slot the picked image fills. Submit goes ahead only once
 * checkInput passes, and an OK result for request code 1 closes this screen.
 */
package com.eltavik.cardpass.page.diy;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavik.cardpass.AppRouter;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.base.PhotoActivity;
import com.eltavik.cardpass.bean.DiySettingBean;
import com.eltavik.cardpass.bean.ImageFile;
import com.eltavik.cardpass.bean.ProvienceCityBean;
import com.eltavik.cardpass.dialog.MessageDialog;
import com.eltavik.cardpass.helper.ImageLoader2;
import com.eltavik.cardpass.http.http.HttpSubscriber;
import com.eltavik.cardpass.http.http.zhiye.ZYHttpRequest;
import com.eltavik.cardpass.http.result.ResponseErrorExcept;
import com.eltavik.cardpass.popup.CityPickerPopup;

import java.io.File;
import java.util.List;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

@Route(path = "/activity/diycreat")
public class DiyCreatActivity extends PhotoActivity {

    @BindView(R.id.front_add_back)
    View front_add_back;
    @BindView(R.id.front_add)
    View front_add;

    @BindView(R.id.back_add_back)
    View back_add_back;
    @BindView(R.id.back_add)
    View back_add;

    @BindView(R.id.front_imageview)
    ImageView front_imageview;
    @BindView(R.id.back_imageview)
    ImageView back_imageview;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city_name)
    TextView city_name;
    @BindView(R.id.area_name)
    TextView area_name;
    @BindView(R.id.back_cover)
    View back_cover;

    /**
     * Both holders exist from construction, so the checks and the submit call getFile() without a
     * null guard. The file stays null until a photo for that side is picked.
     */
    private ImageFile frontImage = new ImageFile();
    private ImageFile backImage = new ImageFile();
    // true while the front side image is being picked, false for the back side
    private boolean frontSide = true;

    /**
     * Top-level city list from getCity(null). It is null until that request succeeds, and
     * showCityPicker requests it again when it is null or empty.
     */
    private List<ProvienceCityBean> cityList;
    /**
     * Districts of selectedCity. Every city pick replaces it, and a failed district request sets
     * it to null.
     */
    private List<ProvienceCityBean> districtList;

    private DiySettingBean diySetting;
    /**
     * Chosen city and district. Choosing a city clears selectedDistrict, so a district never
     * outlives the city it came from. Only the district id is submitted.
     */
    private ProvienceCityBean selectedCity;
    private ProvienceCityBean selectedDistrict;

    /**
     * Checks the fields in a fixed order and stops at the first problem with one toast, so each
     * tap shows one message. A missing card setting also starts another request. The phone rule
     * needs exactly 11 characters: "1380013800" (10) fails and "13800138000" passes. Photos are
     * checked last, after every text and picker field.
     */
    private boolean checkInput(){
        if(diySetting == null){
            showShortToast("获取卡片价格失败，请重试");
            loadDiySetting();
            return false;
        }else if(TextUtils.isEmpty(name.getText().toString())){
            showShortToast("请输入姓名");
            return false;
        }else if(TextUtils.isEmpty(phone.getText().toString()) || phone.getText().toString().length()!=11){
            showShortToast("请输入正确的联系电话");
            return false;
        }else if(selectedCity == null){
            showShortToast("请选择城市");
            return false;
        }else if(selectedDistrict == null){
            showShortToast("请选择区域");
            return false;
        }else if(TextUtils.isEmpty(address.getText().toString())){
            showShortToast("请输入详细地址");
            return false;
        }else if(frontImage.getFile() == null){
            showShortToast("请选择正面图片");
            return false;
        }else if(backImage.getFile()==null){
            showShortToast("请选择反面图片");
            return false;
        }else return true;
    }

    /**
     * Requests the districts under cityid and opens the district picker as soon as they arrive. An
     * error leaves the fields as they were and drops the previous city's districts.
     */
    private void loadDistricts(String cityid){
        // cityid is the chosen city's id as text; the same endpoint called with null returns the
        // top-level cities.
        ZYHttpRequest.getInstance().getCity(cityid)
                .subscribe(new HttpSubscriber<List<ProvienceCityBean>>() {
                    @Override
                    public void onSuccess(List<ProvienceCityBean> bean) {
                        districtList = bean;
                        // With an empty list, this falls through to the city picker (see
                        // showDistrictPicker).
                        showDistrictPicker();
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        districtList = null;
                        showShortToast(except.errorMessage);
                    }
                });
    }

    /**
     * Fills cityList; a failure leaves it unchanged, and the next tap on the city picker asks
     * again if it is still empty.
     */
    private void loadCities(){
        ZYHttpRequest.getInstance().getCity(null)
                .subscribe(new HttpSubscriber<List<ProvienceCityBean>>() {
                    @Override
                    public void onSuccess(List<ProvienceCityBean> bean) {
                        cityList = bean;
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {

                    }
                });
    }

    /**
     * Built after the card setting arrives and rebuilt on every successful loadDiySetting.
     */
    private MessageDialog mustKnowDialog;

    /**
     * Any error requests the setting again 3 s later, while the screen is open. On success the
     * setting is stored and a dialog is built that cannot be cancelled. Its cancel listener closes
     * this screen.
     */
    private void loadDiySetting(){
        ZYHttpRequest.getInstance().getDiySetting()
                .subscribe(new HttpSubscriber<DiySettingBean>() {
                    @Override
                    public void onSuccess(DiySettingBean bean) {
                        diySetting = bean;
                        mustKnowDialog = new MessageDialog(DiyCreatActivity.this){
                            @Override
                            protected boolean cancelAble() {
                                return false;
                            }
                        };
                        mustKnowDialog.setTitle("申请须知");
                        mustKnowDialog.setHtmlContent(bean.getMustknow_editor());
                        mustKnowDialog.setConfirmText("我知道了");
                        mustKnowDialog.setOnCancelListener(new MessageDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                finish();
                            }
                        });
                    }

                    @Override
                    public void someThingWrong(ResponseErrorExcept except) {
                        // name serves only as a View to post on the main thread after 3000 ms.
                        // isFinishing stops the retries once the screen is closing.
                        name.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) loadDiySetting();
                            }
                        }, 3000);
                    }
                });
    }

    /**
     * Without districts (none loaded yet, the last request failed, or the city has none), the city
     * picker opens instead, because a district can only follow a city.
     */
    private void showDistrictPicker(){
        if(districtList==null || districtList.size()==0){
            showCityPicker();
            return;
        }
        CityPickerPopup cityPickerPopup = new CityPickerPopup(this,districtList,new CityPickerPopup.OnCitySelectListener() {
            @Override
            public void onCitySelected(ProvienceCityBean item) {
                area_name.setText(item.getName_text());
                area_name.setTextColor(getResources().getColor(R.color.color_ffdd30));
                selectedDistrict = item;
            }
        });
        cityPickerPopup.showAtLocation(front_add_back, Gravity.BOTTOM,0,0);
    }

    private void showCityPicker(){
        // A missing or empty list starts a fresh request and asks the user to retry. The picker
        // does not open in this call, so a second tap is needed after the list arrives.
        if(cityList == null || cityList.size()==0){
            loadCities();
            showShortToast("获取城市列表失败，请重试");
            return;
        }
        CityPickerPopup cityPickerPopup = new CityPickerPopup(this,cityList,new CityPickerPopup.OnCitySelectListener() {
            @Override
            public void onCitySelected(ProvienceCityBean item) {
                city_name.setText(item.getName_text());
                city_name.setTextColor(getResources().getColor(R.color.color_ffdd30));
                selectedCity = item;
                // Resets the district and its label to the placeholder text and colour, since the
                // old district belongs to another city.
                selectedDistrict = null;
                area_name.setText("请选择");
                area_name.setTextColor(getResources().getColor(R.color.color_ff333333));
                // The numeric id becomes a String by concatenation with "".
                loadDistricts(selectedCity.getId()+"");
            }
        });
        cityPickerPopup.showAtLocation(front_add_back, Gravity.BOTTOM,0,0);
    }

    /**
     * The compressed path is used both for the preview and for the file that is submitted. The
     * back side also makes back_cover visible. Picking again for the same side replaces its file.
     */
    @Override
    protected void onPhotoResult(TResult result) {
        if(frontSide){
            front_add_back.setVisibility(View.GONE);
            front_add.setVisibility(View.GONE);
            front_imageview.setVisibility(View.VISIBLE);
            ImageLoader2.load(this,result.getImage().getCompressPath(),
                    front_imageview,20);
            frontImage.setFile(new File(result.getImage().getCompressPath()));
        }else {
            back_cover.setVisibility(View.VISIBLE);
            back_add_back.setVisibility(View.GONE);
            back_add.setVisibility(View.GONE);
            back_imageview.setVisibility(View.VISIBLE);
            ImageLoader2.load(this,result.getImage().getCompressPath(),
                    back_imageview,20);
            backImage.setFile(new File(result.getImage().getCompressPath()));
        }
    }

    @Override
    protected void initBinding() {
        super.initBinding();
        activityHelper.setTitleText(getString(R.string.diy_add));
        activityHelper.setContentText("历史订单");
        activityHelper.setRootBackgroundColor(getResources().getColor(R.color.activity_background));
        activityHelper.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openDiyOrder();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK closes this screen; every other result is left to the
        // superclass call above.
        if(requestCode == 1 && resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * Every bound control routes here. The three views of each photo slot share one branch, so
     * tapping the placeholder or the existing preview both start a new pick.
     */
    @OnClick({R.id.front_add_back,R.id.front_add,R.id.front_imageview,R.id.back_add_back,
            R.id.back_add,R.id.back_imageview,R.id.city_picker,R.id.area_picker,R.id.submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.front_add_back:
            case R.id.front_add:
            case R.id.front_imageview:
                // Must be set before the pick starts, because onPhotoResult reads it afterwards to
                // choose the slot.
                frontSide = true;
                // cropOptions and compressConfig are inherited fields, rebuilt on each tap. They
                // set a 16:10 crop and compression capped at 2000 pixels, with a size limit of
                // 500*1024*1024 = 524,288,000, which still fits in an int.
                cropOptions = new CropOptions.Builder().setAspectX(16).setAspectY(10).setWithOwnCrop(false).create();
                compressConfig = new CompressConfig.Builder().setMaxSize(500*1024*1024).setMaxPixel(2000).create();
                takePhoto.onEnableCompress(compressConfig,true);
                takePhoto.onPickFromGalleryWithCrop(createPhotoUri(), cropOptions);
                break;
            case R.id.back_add_back:
            case R.id.back_add:
            case R.id.back_imageview:
                // Same pick as the front branch but with the flag cleared, so the result fills the
                // back slot.
                frontSide = false;
                cropOptions = new CropOptions.Builder().setAspectX(16).setAspectY(10).setWithOwnCrop(false).create();
                compressConfig = new CompressConfig.Builder().setMaxSize(500*1024*1024).setMaxPixel(2000).create();
                takePhoto.onEnableCompress(compressConfig,true);
                takePhoto.onPickFromGalleryWithCrop(createPhotoUri(), cropOptions);
                break;
            case R.id.city_picker:
                showCityPicker();
                break;
            case R.id.area_picker:
                showDistrictPicker();
                break;
            case R.id.submit:
                // checkInput guarantees that diySetting, selectedDistrict and both files are set
                // before they are passed on. The text fields are trimmed only at this point.
                if(checkInput()){
                    AppRouter.openDiyPay(this,diySetting,frontImage,backImage,
                            phone.getText().toString().trim(),
                            selectedDistrict.getId(),
                            address.getText().toString().trim(),
                            name.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Starts the card-setting and city requests once the views are ready; neither waits for the
     * other here.
     */
    @Override
    protected void initViews() {
        super.initViews();
        loadDiySetting();
        loadCities();
    }

    @Override
    protected String getTitleText() {
        return "DIY卡片申请";
    }

    @Override
    protected boolean needLogin() {
        return true;
    }

    @Override
    protected boolean needNetwork() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_creat;
    }
}
