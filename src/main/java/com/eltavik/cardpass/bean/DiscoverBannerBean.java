/*
 * Wraps a list of NewsBean.News banners that starts empty; setBanners stores the passed list
 * itself and returns this for chaining.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoverBannerBean extends BaseBean implements Serializable {

    private List<NewsBean.News> banners = new ArrayList<NewsBean.News>();

    public List<NewsBean.News> getBanners() {
        return banners;
    }

    public DiscoverBannerBean setBanners(List<NewsBean.News> banners) {
        this.banners = banners;
        return this;
    }
}
