/*
 * Paged response holder: page counters and the rs_code/rs_msg status sit beside a list of ListBean
 * rows, each row a flat record of strings and an id. Nothing here relates page, total_page and
 * limit_page to each other or to the list size, so they can disagree without any error.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppSettingBean extends BaseBean implements Serializable {
    private int limit_page;
    private int page;
    private int rs_code;
    private String rs_msg;
    private int total_page;
    /**
     * Starts as an empty ArrayList, so getList on a fresh instance returns an empty list rather
     * than null; only setList(null) can make it null.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getLimit_page() {
        return limit_page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getRs_code() {
        return rs_code;
    }

    public String getRs_msg() {
        return rs_msg;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setLimit_page(int limit_page) {
        this.limit_page = limit_page;
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRs_code(int rs_code) {
        this.rs_code = rs_code;
    }

    public void setRs_msg(String rs_msg) {
        this.rs_msg = rs_msg;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Static nested, so rows can be created without an enclosing AppSettingBean; it does not
     * extend BaseBean.
     */
    public static class ListBean implements Serializable {
        /**
         * Only content_text starts as an empty string; the other String fields start null, so
         * callers formatting them must handle null.
         */
        private String content_text = "";
        private String create_date;
        private int id;
        private String image_img;
        private String modify_date;
        private String name_text;

        public String getContent_text() {
            return content_text;
        }

        public String getCreate_date() {
            return create_date;
        }

        public int getId() {
            return id;
        }

        public String getImage_img() {
            return image_img;
        }

        public String getModify_date() {
            return modify_date;
        }

        public String getName_text() {
            return name_text;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_img(String image_img) {
            this.image_img = image_img;
        }

        public void setModify_date(String modify_date) {
            this.modify_date = modify_date;
        }

        public void setName_text(String name_text) {
            this.name_text = name_text;
        }
    }
}
