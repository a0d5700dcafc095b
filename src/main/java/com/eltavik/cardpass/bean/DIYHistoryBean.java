/*
 * Holds one page of order history: a result code, three paging integers (total_page, page,
 * limit_page) and a list of ListBean records. The outer class and the nested ListBean both
 * implement Serializable, so a whole page can be stored or passed as one object, as long as every
 * field type stays serializable. Its accessors are plain get/set pairs, not chained setters.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DIYHistoryBean implements Serializable {

    private int rs_code;
    private int total_page;
    private int page;
    private int limit_page;
    /**
     * Starts empty, so a page with no records gives an empty list rather than null, unless setList
     * is handed null.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getRs_code() {
        return rs_code;
    }

    public void setRs_code(int rs_code) {
        this.rs_code = rs_code;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit_page() {
        return limit_page;
    }

    public void setLimit_page(int limit_page) {
        this.limit_page = limit_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order record held as plain fields with get/set pairs. It covers image references, phone
     * numbers kept as strings, area number and text, a cash flag, order number and status, tokens
     * and a pay password, creation time, next status and a failure reason.
     */
    public static class ListBean implements Serializable {

        /**
         * Numeric fields default to 0 and the boolean to false. Every string field stays null
         * until set.
         */
        private int id;
        private String right_side_img;
        private String wrong_side_img;
        private String owner_phone_number;
        private String receiver_phone_number;
        private int area_number;
        private String area_text;
        /**
         * Two getters read this field, isIs_cash_boolean and is_cash_boolean, and both return the
         * same value. setIs_cash_boolean is its only setter.
         */
        private boolean is_cash_boolean;
        private String order_number;
        /**
         * The field is named order_status, but its accessors are getStatus_number and
         * setStatus_number. Anything mapping by accessor name sees status_number, while anything
         * mapping by field name sees order_status.
         */
        private int order_status;
        private String status_name_text;
        private String receiver_name_text;
        private String access_token;
        private String user_token;
        private String paypassword;
        /**
         * Kept as a string, so this class does no date parsing or time-zone handling.
         */
        private String create_datetime;
        private String next_status;
        private String failure_reason_text;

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

        /**
         * Returns order_status; the class has no getOrder_status accessor.
         */
        public int getStatus_number() {
            return order_status;
        }

        public void setStatus_number(int status_number) {
            this.order_status = status_number;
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

        public String getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(String paypassword) {
            this.paypassword = paypassword;
        }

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

        public String getCreate_datetime() {
            return create_datetime;
        }

        public void setCreate_datetime(String create_datetime) {
            this.create_datetime = create_datetime;
        }

        public String getNext_status() {
            return next_status;
        }

        public void setNext_status(String next_status) {
            this.next_status = next_status;
        }

        /**
         * Second reader of is_cash_boolean, identical in result to isIs_cash_boolean.
         */
        public boolean is_cash_boolean() {
            return is_cash_boolean;
        }

        public String getFailure_reason_text() {
            return failure_reason_text;
        }

        public void setFailure_reason_text(String failure_reason_text) {
            this.failure_reason_text = failure_reason_text;
        }
    }
}
