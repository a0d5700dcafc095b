/*
 * Holds a Serializable list of NewsBean banner items that starts empty. setBanners keeps the given
 * list itself rather than a copy.
 */
package com.eltavik.cardpass.bean;

import com.eltavik.cardpass.bean.home2.NewsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBannerBean implements Serializable {
    List<NewsBean> banners = new ArrayList<>();

    public List<NewsBean> getBanners() {
        return banners;
    }

    public void setBanners(List<NewsBean> banners) {
        this.banners = banners;
    }
}
