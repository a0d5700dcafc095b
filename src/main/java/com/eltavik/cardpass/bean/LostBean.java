/*
 * Holds one page of lost-item records: a status code and message, paging counters, and a list of
 * ListBean entries with category, location, people, image and date fields. The envelope and
 * ListBean both implement Serializable, so a whole page or a single entry can go into an Intent
 * extra. Serializing the envelope also serializes every list element, so ListBean must stay
 * Serializable. Getters return fields as stored and setters replace them, with no checks.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

public class LostBean implements Serializable {

    /**
     * Unset int fields read 0, so a missing rs_code, page or total_page cannot be told apart from
     * a sent 0.
     */
    private int rs_code;
    private String rs_msg;
    private int page;
    private int limit_page;
    private int total_page;
    /**
     * getList returns null if setList was never called, so an absent list differs from an empty
     * page.
     */
    private List<ListBean> list;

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

    public String getRs_msg() {
        return rs_msg;
    }

    public void setRs_msg(String rs_msg) {
        this.rs_msg = rs_msg;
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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One lost-item entry. Every String field stays null until set, and id and lost_category_id
     * read 0 until set.
     */
    public static class ListBean implements Serializable {

        /**
         * Date and time values are kept as plain Strings in whatever format was supplied; nothing
         * here parses or checks them.
         */
        private String pickup_datetime;
        /**
         * lost_img is a single String, not a list, so each entry holds one image reference.
         */
        private String lost_img;
        private String getter_text;//领取人
        private String lost_category_text;
        private String publisher_text;//发布人姓名
        private String phone_number;//发布人电话
        private String character_text;//事由
        /**
         * lost_category_id is the int key of the category and lost_category_text holds its label.
         * The two are set separately, and nothing keeps them in step.
         */
        private int lost_category_id;
        private String lost_location_text;
        private String create_datetime;//发布时间
        private String info_from_text;//信息来源
        private String ownername_text;//失主姓名
        private String getlocation_text;//领取地点
        private String modify_datetime;//修改时间
        private String pass_text;//报失丢失的物品
        private int id;
        private String title_text;//发布人称呼

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPublisher_text() {
            return publisher_text;
        }

        public void setPublisher_text(String publisher_text) {
            this.publisher_text = publisher_text;
        }

        public String getTitle_text() {
            return title_text;
        }

        public void setTitle_text(String title_text) {
            this.title_text = title_text;
        }

        public int getLost_category_id() {
            return lost_category_id;
        }

        public void setLost_category_id(int lost_category_id) {
            this.lost_category_id = lost_category_id;
        }

        public String getInfo_from_text() {
            return info_from_text;
        }

        public void setInfo_from_text(String info_from_text) {
            this.info_from_text = info_from_text;
        }


        public String getLost_category_text() {
            return lost_category_text;
        }

        public void setLost_category_text(String lost_category_text) {
            this.lost_category_text = lost_category_text;
        }


        public String getLost_location_text() {
            return lost_location_text;
        }

        public void setLost_location_text(String lost_location_text) {
            this.lost_location_text = lost_location_text;
        }

        public String getLost_img() {
            return lost_img;
        }

        public void setLost_img(String lost_img) {
            this.lost_img = lost_img;
        }

        public String getPass_text() {
            return pass_text;
        }

        public void setPass_text(String pass_text) {
            this.pass_text = pass_text;
        }

        public String getCharacter_text() {
            return character_text;
        }

        public void setCharacter_text(String character_text) {
            this.character_text = character_text;
        }

        public String getGetter_text() {
            return getter_text;
        }

        public void setGetter_text(String getter_text) {
            this.getter_text = getter_text;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getGetlocation_text() {
            return getlocation_text;
        }

        public void setGetlocation_text(String getlocation_text) {
            this.getlocation_text = getlocation_text;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }

        public void setCreate_datetime(String create_datetime) {
            this.create_datetime = create_datetime;
        }

        public String getModify_datetime() {
            return modify_datetime;
        }

        public void setModify_datetime(String modify_datetime) {
            this.modify_datetime = modify_datetime;
        }

        public String getPickup_datetime() {
            return pickup_datetime;
        }

        public void setPickup_datetime(String pickup_datetime) {
            this.pickup_datetime = pickup_datetime;
        }

        public String getOwnername_text() {
            return ownername_text;
        }

        public void setOwnername_text(String ownername_text) {
            this.ownername_text = ownername_text;
        }
    }
}
