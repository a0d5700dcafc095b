/*
 * Holds one page of news list items: a status code, paging counters and a ListBean list. Each item
 * has a title, image, author, category name, creation time and two int ids. Here rs_code is a
 * String, there is no rs_msg field, and neither class implements Serializable.
 */
package com.eltavik.cardpass.bean;

import java.util.List;

public class NewsTopBean {

    /**
     * rs_code is a String and is null until set, so a check compares its text with equals and must
     * allow for null.
     */
    private String rs_code;
    /**
     * page, total_page and limit_page are ints that read 0 until set.
     */
    private int page;
    private int total_page;

    private int limit_page;
    /**
     * Null until setList is called; getList returns the stored list itself.
     */
    private List<ListBean> list;

    public String getRs_code() {
        return rs_code;
    }

    public void setRs_code(String rs_code) {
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
     * One list item. It has the same fields as NewsDetialBean except describe_editor and
     * newscategory_id, so it carries no article body.
     */
    public static class ListBean {

        private String author_text;
        private String categoryname_text;
        /**
         * id and newstype_id read 0 until set.
         */
        private int id;
        private int newstype_id;
        private String title_img;
        private String title_text;
        private String create_datetime;

        public String getAuthor_text() {
            return author_text;
        }

        public void setAuthor_text(String author_text) {
            this.author_text = author_text;
        }

        public String getCategoryname_text() {
            return categoryname_text;
        }

        public void setCategoryname_text(String categoryname_text) {
            this.categoryname_text = categoryname_text;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNewstype_id() {
            return newstype_id;
        }

        public void setNewstype_id(int newstype_id) {
            this.newstype_id = newstype_id;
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

        public String getCreate_datetime() {
            return create_datetime;
        }

        public void setCreate_datetime(String create_datetime) {
            this.create_datetime = create_datetime;
        }
    }
}
