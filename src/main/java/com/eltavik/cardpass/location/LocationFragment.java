/*
 * Fragment counterpart of LocationActivity: gets one AMap location fix, stores latitude,
 * longitude, city and cityCode, and reports to the abstract success or error hook. It also owns a
 * LoadingProgressDialog that the listener dismisses on every callback. It keeps the Context
 * received in onAttach, which onCreate needs to build both the dialog and the location client.
 */
package com.eltavik.cardpass.location;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.eltavik.cardpass.R;
import com.eltavik.cardpass.dialog.LoadingProgressDialog;
import com.eltavik.cardpass.fragment.BaseFragment;

public abstract class LocationFragment extends BaseFragment {

    //声明AMapLocationClient类对象
    protected AMapLocationClient mLocationClient;
    //声明mLocationOption对象
    protected AMapLocationClientOption mLocationOption = null;
    protected double latitude = 0d;
    protected double longitude = 0d;
    protected String city = "";
    protected String cityCode = "";

    //声明定位回调监听器
    protected AMapLocationListener mLocationListener;
    protected LoadingProgressDialog progressDialog;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreate, so it is non-null when
     * onCreate uses it.
     */
    protected Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener dismisses this dialog on each result, success or failure.
        progressDialog = new LoadingProgressDialog(context, R.style.dialog);
        mLocationClient = null;
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Code 0 is success; on failure or a null location the dialog is still dismissed,
                // but onLocationErroe runs only for a non-null location.
                if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    city = amapLocation.getCity();
                    cityCode = amapLocation.getCityCode();
                    progressDialog.dismiss();
                    // The dialog is dismissed before the hook runs, so a hook that shows it again
                    // is not undone by this callback.
                    onLocationSuccess(amapLocation);
                } else {
                    progressDialog.dismiss();
                    if (amapLocation != null) {
                        onLocationErroe(amapLocation.getErrorCode(), amapLocation.getErrorInfo());
                    }
                    //定位失败时，可通过ErrorCode信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Same single-fix, high-accuracy setup and 20000 ms timeout as the activity, except that
        // mock locations are not allowed here.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(20000);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    protected abstract void onLocationSuccess(AMapLocation aMapLocation);

    protected abstract void onLocationErroe(int errorCode, String erroeMsg);

    /**
     * Usable only after onCreate, which creates mLocationClient.
     */
    protected void getLocation(){
        mLocationClient.startLocation();
    }

    protected LatLng getLatLng(){
        return new LatLng(latitude, longitude);
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // Unlike the activity, this also unregisters the listener before destroying the
            // client.
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreate and subclasses; it is the Context the fragment is attached to.
        this.context = context;
    }
}
