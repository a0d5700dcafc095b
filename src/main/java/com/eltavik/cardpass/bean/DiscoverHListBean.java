/*
 * Carries one list of NewsBean.News items, empty by default; setList replaces the list reference
 * and, unlike DiscoverBannerBean's setter, returns nothing.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 横滑列表bean
 */
public class DiscoverHListBean extends BaseBean implements Serializable {

	private List<NewsBean.News> list = new ArrayList<NewsBean.News>();

	public List<NewsBean.News> getList() {
		return list;
	}

	public void setList(List<NewsBean.News> list) {
		this.list = list;
	}
}
