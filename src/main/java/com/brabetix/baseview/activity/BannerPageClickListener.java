/*
 * Opens the web page for a banner entry. The banner calls back with an index, which selects an
 * entry in the ride card's banner image array, and that entry's image URL is passed to the main
 * activity's web opener.
 */
package com.brabetix.baseview.activity;

import com.brabetix.baseview.customviwe.vfuchongbanner.listener.OnIndexChangeListener;
import com.brabetix.baseview.module.BannerImgInfo;
import com.brabetix.baseview.module.RideCardIconInfo;

final class BannerPageClickListener implements OnIndexChangeListener {

    private HceMainActivity hceMainActivity;
    private RideCardIconInfo rideCardInfo;

    BannerPageClickListener(HceMainActivity hceMainActivity, RideCardIconInfo rideCardInfo) {
        this.hceMainActivity = hceMainActivity;
        this.rideCardInfo = rideCardInfo;
    }

    @Override
    public void onIndexChanged(int index) {
        BannerImgInfo[] imgArray = this.rideCardInfo.getBanner_img();
        // The index is used unchecked, so it must fall inside the banner image array. An index
        // past the end throws.
        BannerImgInfo imgInfo = imgArray[index];
        HceMainActivity.openWebOther(this.hceMainActivity, imgInfo.getImg_url());

    }
}
