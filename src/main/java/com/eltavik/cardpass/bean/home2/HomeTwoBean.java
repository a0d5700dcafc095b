package com.eltavik.cardpass.bean.home2;

import com.eltavik.cardpass.bean.HomeCardCostBean;
import com.eltavik.cardpass.bean.HomeDIYBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's data: banner news, balance and points, the user's DIY orders and QR ride
 * costs, and the app's title.
 */
public class HomeTwoBean implements Serializable {
    private List<NewsBean> news = new ArrayList<>();
    private String cash;
    private String point;
    private List<HomeDIYBean> diy = new ArrayList<>();
    private List<HomeCardCostBean> cost = new ArrayList<>();
    private String app_title;

    public List<NewsBean> getNews() {
        return news;
    }

    public String getCash() {
        return cash;
    }

    public String getPoint() {
        return point;
    }

    public List<HomeDIYBean> getDiy() {
        return diy;
    }

    public List<HomeCardCostBean> getCost() {
        return cost;
    }

    public String getApp_title() {
        return app_title;
    }
}
