/*
 * Stores one record: number, type name and update time as strings, plus an int data_id and a text
 * field, each behind a plain getter and setter.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class IntegralBean extends BaseBean implements Serializable {
	
	/**
	 * "number": "number"//
	 * ,"type_name": "type_name",//  
	 * "update_time" : "update_time" 
	 */
	private String number;
	/** 明细 */
	private String type_name;
	/** 时间*/
	private String update_time;
	/**
	 * A primitive int, so it reads 0 when never set and can never be null.
	 */
	private int data_id;
	private String text;

	public int getData_id() {
		return data_id;
	}
	public void setData_id(int data_id) {
		this.data_id = data_id;
	}
	public String getNumber() {
		return number;
	}
	public String getText() {
		return text;
	}
	public String getType_name() {
		return type_name;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

}
