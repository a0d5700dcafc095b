/*
 * Gathers the values of one order request as get/set pairs: tokens, a pay password, two image
 * references, contact and area details, a cash flag and a receiver name. It has no behaviour, so
 * whoever fills it decides which fields must be present. Unset strings stay null, area_number
 * stays 0 and the cash flag stays false.
 */
package com.eltavik.cardpass.bean;

public class DIYOrderRequest {

    String access_token;
    String user_token;
    /**
     * paypassword has two accessor pairs, getPassword/setPassword and
     * getPaypassword/setPaypassword. Both read and write this one field, so a value set through
     * either pair shows through the other.
     */
    String paypassword;
    String right_side_img;
    String wrong_side_img;
    String owner_phone_number;
    String receiver_phone_number;
    /**
     * area_number and area_text are independent fields, and nothing here keeps them consistent.
     */
    int area_number;
    String area_text;
    /**
     * Its getter is is_cash_boolean, not isIs_cash_boolean, while its setter is
     * setIs_cash_boolean.
     */
    boolean is_cash_boolean;
    String receiver_name_text;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getPassword() {
        return paypassword;
    }

    public void setPassword(String password) {
        this.paypassword = password;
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

    public String getOwner_phone_number() {
        return owner_phone_number;
    }

    public void setOwner_phone_number(String owner_phone_number) {
        this.owner_phone_number = owner_phone_number;
    }

    public String getReceiver_phone_number() {
        return receiver_phone_number;
    }

    public void setReceiver_phone_number(String receiver_phone_number) {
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

    public boolean is_cash_boolean() {
        return is_cash_boolean;
    }

    public void setIs_cash_boolean(boolean is_cash_boolean) {
        this.is_cash_boolean = is_cash_boolean;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getReceiver_name_text() {
        return receiver_name_text;
    }

    public void setReceiver_name_text(String receiver_name_text) {
        this.receiver_name_text = receiver_name_text;
    }
}
