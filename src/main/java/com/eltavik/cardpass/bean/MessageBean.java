/*
 * Holds one page of text-message records: a status code and message, paging counters and a
 * ListBean list. Each ListBean carries a phone number, type and template code, title, content and
 * two dates, all Strings except the int id. The envelope and entries implement Serializable, so an
 * entry can be passed whole in an Intent extra. The entries must stay Serializable for the
 * envelope to serialize.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {

    /**
     * Ints left unset read 0, so a missing page or total_page looks the same as a sent 0.
     */
    private int rs_code;
    private String rs_msg;
    private int page;
    private int limit_page;
    private int total_page;
    /**
     * Null until setList is called; getList hands back the stored list, not a copy.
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

    public static class ListBean implements Serializable {

        private String phone_number;//电话号码
        /**
         * type_number and code_number are stored as Strings, so comparing either one with a number
         * needs a parse first.
         */
        private String type_number;//短信类型

        private String title_text;
        private String code_number;//短信模板标识
        /**
         * id is the only int in an entry and reads 0 until set.
         */
        private int id;
        private String content_text;//短信内容
        /**
         * create_date and modify_date are unparsed Strings; nothing here checks their format or
         * that one comes after the other.
         */
        private String create_date;//发送时间
        private String modify_date;//回复时间

        public String getContent_text() {
            return content_text;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getTitle_text() {
            return title_text;
        }

        public void setTitle_text(String title_text) {
            this.title_text = title_text;
        }

        public String getType_number() {
            return type_number;
        }

        public void setType_number(String type_number) {
            this.type_number = type_number;
        }

        public String getCode_number() {
            return code_number;
        }

        public void setCode_number(String code_number) {
            this.code_number = code_number;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getModify_date() {
            return modify_date;
        }

        public void setModify_date(String modify_date) {
            this.modify_date = modify_date;
        }
    }
}
