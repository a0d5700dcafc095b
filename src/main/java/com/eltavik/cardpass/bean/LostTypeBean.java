/*
 * Holds one page of lost-item categories using the same envelope as the lost-item page: a status
 * code and message, paging counters and a ListBean list. ListBean's setId and setName_text return
 * this, so an entry can be built in a chain such as new ListBean().setId(0).setName_text(label).
 * Its other setters return void and end a chain.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

public class LostTypeBean implements Serializable {

    /**
     * Unset ints read 0, so an absent page count looks like a sent 0.
     */
    private int rs_code;
    private String rs_msg;
    private int page;
    private int limit_page;
    private int total_page;
    /**
     * Null until setList is called. getList returns the stored list itself, so changes made
     * through it alter this bean.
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One category entry. favoradmin_id is kept as a String while id is an int, and each String
     * field stays null until set.
     */
    public static class ListBean implements Serializable {

        private String favoradmin_id;
        private int id;
        private String name_text;
        private String create_datetime;
        private String modify_datetime;
        private String publisher_text;

        public int getId() {
            return id;
        }

        /**
         * Returns this so it can be chained with setName_text, the only other setter here that
         * returns the entry.
         */
        public ListBean setId(int id) {
            this.id = id;
            return this;
        }

        public String getFavoradmin_id() {
            return favoradmin_id;
        }

        public void setFavoradmin_id(String favoradmin_id) {
            this.favoradmin_id = favoradmin_id;
        }

        public String getPublisher_text() {
            return publisher_text;
        }

        public void setPublisher_text(String publisher_text) {
            this.publisher_text = publisher_text;
        }

        public String getName_text() {
            return name_text;
        }

        public ListBean setName_text(String name_text) {
            this.name_text = name_text;
            return this;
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
    }
}
