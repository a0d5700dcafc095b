/*
 * Wraps a list of TestNewsBean.ListBean items. It starts as an empty ArrayList, so getNews returns
 * non-null unless setNews(null) is called.
 */
package com.eltavik.cardpass.bean;

import java.util.ArrayList;
import java.util.List;

public class NewsBannerBean {
    List<TestNewsBean.ListBean> news = new ArrayList<>();

    public List<TestNewsBean.ListBean> getNews() {
        return news;
    }

    public void setNews(List<TestNewsBean.ListBean> news) {
        this.news = news;
    }
}
