/*
 * Groups order records under one list of DiyOrder entries. Each DiyOrder bundles the order number
 * and status, two image references, the receiver's name, phone and area, the owner's phone,
 * creation time, failure reason, status text, two tokens, a pay password and an id. The outer list
 * has no initial value, so getDiy returns null until setDiy runs. All members are private and
 * reached through getters and setters that only store and return values.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定制年卡订单
 */
public class DiyOrderBean extends BaseBean implements Serializable {


    /**
     * next_status : next_status
     * order_status : order_status
     * order_number : order_number
     * is_cash_boolean : is_cash_boolean
     * right_side_img : right_side_img
     * wrong_side_img : wrong_side_img
     * receiver_name_text : receiver_name_text
     * receiver_phone_number : receiver_phone_number
     * area_text : area_text
     * area_number : area_number
     * create_datetime : create_datetime
     * failure_reason_text : failure_reason_text
     * status_name_text : status_name_text
     * owner_phone_number : owner_phone_number
     * user_token : user_token
     * access_token : access_token
     * paypassword : paypassword
     * id : id
     */

    private List<DiyOrder> diy;

    /**
     * Returns null, not an empty list, when setDiy was never called, so callers must check before
     * iterating.
     */
    public List<DiyOrder> getDiy() {
        return diy;
    }

    /**
     * Stores the given list itself, so later changes made through the caller's reference show up
     * here too.
     */
    public void setDiy(List<DiyOrder> diy) {
        this.diy = diy;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to a DiyOrderBean, needs one
     * to be created, and serializes it along with its own fields.
     */
    public class DiyOrder extends BaseBean implements  Serializable{

        /**
         * next_status is text while order_status is an int, so the two cannot be compared
         * directly; order_status reads 0 if never set.
         */
        private String next_status;
        private int order_status;
        private String order_number;
        /**
         * Its getter is isIs_cash_boolean, formed from the field name; false when never set.
         */
        private boolean is_cash_boolean;
        private String right_side_img;
        private String wrong_side_img;
        private String receiver_name_text;
        private String receiver_phone_number;
        private String area_text;
        /**
         * area_number is an int beside the text area_text; nothing here keeps the two consistent,
         * and it reads 0 if unset.
         */
        private int area_number;
        private String create_datetime;
        private String failure_reason_text;
        private String status_name_text;
        private String owner_phone_number;
        /**
         * user_token, access_token and paypassword are ordinary string fields, so they are written
         * out with the rest of the order whenever it is serialized.
         */
        private String user_token;
        private String access_token;
        private String paypassword;
        /**
         * An int id defaults to 0, so 0 cannot be told apart from an id that was never set.
         */
        private int id;

        public String getNext_status() {
            return next_status;
        }

        public void setNext_status(String next_status) {
            this.next_status = next_status;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public boolean isIs_cash_boolean() {
            return is_cash_boolean;
        }

        public void setIs_cash_boolean(boolean is_cash_boolean) {
            this.is_cash_boolean = is_cash_boolean;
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

        public String getReceiver_name_text() {
            return receiver_name_text;
        }

        public void setReceiver_name_text(String receiver_name_text) {
            this.receiver_name_text = receiver_name_text;
        }

        public String getReceiver_phone_number() {
            return receiver_phone_number;
        }

        public void setReceiver_phone_number(String receiver_phone_number) {
            this.receiver_phone_number = receiver_phone_number;
        }

        public String getArea_text() {
            return area_text;
        }

        public void setArea_text(String area_text) {
            this.area_text = area_text;
        }

        public int getArea_number() {
            return area_number;
        }

        public void setArea_number(int area_number) {
            this.area_number = area_number;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }

        public void setCreate_datetime(String create_datetime) {
            this.create_datetime = create_datetime;
        }

        public String getFailure_reason_text() {
            return failure_reason_text;
        }

        public void setFailure_reason_text(String failure_reason_text) {
            this.failure_reason_text = failure_reason_text;
        }

        public String getStatus_name_text() {
            return status_name_text;
        }

        public void setStatus_name_text(String status_name_text) {
            this.status_name_text = status_name_text;
        }

        public String getOwner_phone_number() {
            return owner_phone_number;
        }

        public void setOwner_phone_number(String owner_phone_number) {
            this.owner_phone_number = owner_phone_number;
        }

        public String getUser_token() {
            return user_token;
        }

        public void setUser_token(String user_token) {
            this.user_token = user_token;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(String paypassword) {
            this.paypassword = paypassword;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
