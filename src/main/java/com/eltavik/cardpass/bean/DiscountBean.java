/*
 * Models a paged reply: current and total page numbers plus a list of DisCount entries, each with
 * an id, creation time, editor text, publisher, title text and image, link and a discount flag.
 * Both lists start empty, so the getters return a list rather than null unless setDiscount is
 * given null. The second list holds ListBean entries with the same fields, because ListBean
 * extends DisCount and adds nothing.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscountBean extends BaseBean implements Serializable {


	private int current_page;
	private List<DisCount> discount = new ArrayList<>();
	private int total_page;
	/**
	 * The other version's reply names its entries "list".
	 */
	private List<ListBean> list = new ArrayList<>();

	/**
	 * There is no setter for list, so outside code can change it only through the list this
	 * returns.
	 */
	public List<ListBean> getList() {
		return list;
	}

	public int getCurrent_page() {
		return current_page;
	}

	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public List<DisCount> getDiscount() {
		return discount;
	}

	public void setDiscount(List<DisCount> discount) {
		this.discount = discount;
	}

	public int getTotal_page() {
		return total_page;
	}

	public void setTotal_page(int total_page) {
		this.total_page = total_page;
	}



	/**
	 * An inner, non-static class: creating one needs an enclosing DiscountBean, and serializing
	 * one also writes that enclosing object.
	 */
	public class DisCount extends BaseBean implements Serializable {
		private String create_datetime;
		private String describe_editor;
		private int id;
		/**
		 * Its getter is named isIs_discount, built from the field name; false when never set.
		 */
		private boolean is_discount;
		private String publisher_text;
		private String title_img;
		private String title_text;
		private String url;

		public String getCreate_datetime() {
			return create_datetime;
		}

		public void setCreate_datetime(String create_datetime) {
			this.create_datetime = create_datetime;
		}

		public String getDescribe_editor() {
			return describe_editor;
		}

		public void setDescribe_editor(String describe_editor) {
			this.describe_editor = describe_editor;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public boolean isIs_discount() {
			return is_discount;
		}

		public void setIs_discount(boolean is_discount) {
			this.is_discount = is_discount;
		}

		public String getPublisher_text() {
			return publisher_text;
		}

		public void setPublisher_text(String publisher_text) {
			this.publisher_text = publisher_text;
		}

		public String getTitle_img() {
			return title_img;
		}

		public void setTitle_img(String title_img) {
			this.title_img = title_img;
		}

		public String getTitle_text() {
			return title_text;
		}

		public void setTitle_text(String title_text) {
			this.title_text = title_text;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public class ListBean extends DisCount {
	}
}
