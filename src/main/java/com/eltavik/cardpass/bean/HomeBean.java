/*
 * Exposes four public fields, two news lists, a title string and an order list, each starting as a
 * non-null empty value.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBean extends BaseBean implements Serializable {

	public List<NewsBean.News> news = new ArrayList<NewsBean.News>();
	public String app_title ="";
	public List<NewsBean.News> banner = new ArrayList<NewsBean.News>();
	public List<OrderBean.Order> message = new ArrayList<OrderBean.Order>();
}
