/*
 * Holds one page of news content: a news list and a banner list of News items, plus the current
 * and total page numbers. Both lists start as empty ArrayLists, so their getters return non-null
 * values unless a setter stores null. News is a non-static inner class, so every News instance is
 * bound to an enclosing NewsBean and cannot be created without one.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsBean extends BaseBean implements Serializable {

        /**
         * Starts as an empty list, so a page with no entries yields an empty list rather than
         * null.
         */
        private List<News> news=new ArrayList<>();
       private List<News> banner=new ArrayList<>();

    public List<News> getBanner() {
        return banner;
    }

    /**
     * Both page counters read 0 until they are set.
     */
    private int current_page;
    private int total_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<News> getNews() {
        return news;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Replaces the list instead of copying into it, so passing null makes getBanner return null.
     */
    public void setBanner(List<News> banner) {
        this.banner = banner;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }


    /**
     * Being an inner class, each News keeps a hidden reference to its NewsBean, and code outside
     * must create it as outer.new News(). Serializing a News also writes the enclosing NewsBean
     * through that reference, which works only because NewsBean is Serializable too.
     */
    public class News extends BaseBean implements Serializable{
        private String image_imgarr;
        private int id;
        private int newstype_id;
        private int newscategory_id;
        private String title_text;
        /**
         * Its getter is named isIs_news, built from the field name as it stands.
         */
        private boolean is_news;
        private int view_times;
        private String url;
        private String categoryname_text;
        private String title_img;
        private String describe_editor;
        /**
         * Kept as a String and never parsed here, unlike the long timestamps in the order beans.
         */
        private String create_datetime;
        private String author_text;

        public String getAuthor_text() {
            return author_text;
        }

        public String getCategoryname_text() {
            return categoryname_text;
        }

        public String getCreate_datetime() {
            return create_datetime;
        }

        public String getDescribe_editor() {
            return describe_editor;
        }

        public int getId() {
            return id;
        }

        public String getImage_imgarr() {
            return image_imgarr;
        }

        public int getNewscategory_id() {
            return newscategory_id;
        }

        public int getNewstype_id() {
            return newstype_id;
        }

        public String getTitle_img() {
            return title_img;
        }

        public String getTitle_text() {
            return title_text;
        }

        public String getUrl() {
            return url;
        }

        public int getView_times() {
            return view_times;
        }

        public boolean isIs_news() {
            return is_news;
        }

        public void setAuthor_text(String author_text) {
            this.author_text = author_text;
        }

        public void setCategoryname_text(String categoryname_text) {
            this.categoryname_text = categoryname_text;
        }

        public void setCreate_datetime(String create_datetime) {
            this.create_datetime = create_datetime;
        }

        public void setDescribe_editor(String describe_editor) {
            this.describe_editor = describe_editor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_imgarr(String image_imgarr) {
            this.image_imgarr = image_imgarr;
        }

        public void setIs_news(boolean is_news) {
            this.is_news = is_news;
        }

        public void setNewscategory_id(int newscategory_id) {
            this.newscategory_id = newscategory_id;
        }

        public void setNewstype_id(int newstype_id) {
            this.newstype_id = newstype_id;
        }

        public void setTitle_img(String title_img) {
            this.title_img = title_img;
        }

        public void setTitle_text(String title_text) {
            this.title_text = title_text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setView_times(int view_times) {
            this.view_times = view_times;
        }
    }
}
