/*
 * Holds one order record as Serializable fields with get/set pairs: images, owner and receiver
 * phone numbers, area, cash flag, order number and status, status and receiver names, failure
 * reason and creation time. Unlike DIYHistoryBean.ListBean, it carries no tokens or pay password.
 * It stores phone numbers as long and exposes order_status through getOrder_status.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class HomeDIYBean implements Serializable {

    /**
     * Defaults to 0, so an unset record cannot be told apart from one whose id really is 0.
     */
    private int id;
    private String right_side_img;
    private String wrong_side_img;
    /**
     * Phone numbers are long here, so only digits fit and any leading zero is lost. An unset
     * number reads as 0 rather than null.
     */
    private long owner_phone_number;
    private long receiver_phone_number;
    private int area_number;
    private String area_text;
    /**
     * Read through isIs_cash_boolean; false until set.
     */
    private boolean is_cash_boolean;
    private String order_number;
    /**
     * Defaults to 0. The matching text lives separately in status_name_text, and nothing here
     * keeps the two in step.
     */
    private int order_status;
    private String status_name_text;
    private String receiver_name_text;
    /**
     * Null until set, like every string field in this class.
     */
    private String failure_reason_text;
    private String create_datetime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRight_side_img() {
        return right_side_img;
    }

    public void setRight_side_img(String right_side_img) {
        this.right_side_img = right_side_img;
    }

    public String getWrong_side_img() {
        return wrong_side_img;
    }

    public void setWrong_side_img(String wrong_side_img) {
        this.wrong_side_img = wrong_side_img;
    }

    public long getOwner_phone_number() {
        return owner_phone_number;
    }

    public void setOwner_phone_number(long owner_phone_number) {
        this.owner_phone_number = owner_phone_number;
    }

    public long getReceiver_phone_number() {
        return receiver_phone_number;
    }

    public void setReceiver_phone_number(long receiver_phone_number) {
        this.receiver_phone_number = receiver_phone_number;
    }

    public int getArea_number() {
        return area_number;
    }

    public void setArea_number(int area_number) {
        this.area_number = area_number;
    }

    public String getArea_text() {
        return area_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public boolean isIs_cash_boolean() {
        return is_cash_boolean;
    }

    public void setIs_cash_boolean(boolean is_cash_boolean) {
        this.is_cash_boolean = is_cash_boolean;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getStatus_name_text() {
        return status_name_text;
    }

    public void setStatus_name_text(String status_name_text) {
        this.status_name_text = status_name_text;
    }

    public String getReceiver_name_text() {
        return receiver_name_text;
    }

    public void setReceiver_name_text(String receiver_name_text) {
        this.receiver_name_text = receiver_name_text;
    }

    public String getFailure_reason_text() {
        return failure_reason_text;
    }

    public void setFailure_reason_text(String failure_reason_text) {
        this.failure_reason_text = failure_reason_text;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }
}
