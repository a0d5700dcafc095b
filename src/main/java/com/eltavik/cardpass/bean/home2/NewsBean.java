/*
 * A serializable data holder for one news entry. It has int ids for the entry, its category and
 * its type. It has String fields for the category name, author, title, title image, image list,
 * creation time and editor text. Each field has a getter and setter that store and return the
 * value as given.
 */
package com.eltavik.cardpass.bean.home2;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java derives one from the class shape; adding,
 * removing or renaming fields changes it and stops older serialized instances from being read
 * back.
 */
public class NewsBean implements Serializable {

    /**
     * The int fields start at 0 until set, so a 0 id cannot be told apart from one that was never
     * assigned.
     */
    private int id;
    private int newscategory_id;
    private int newstype_id;
    /**
     * The String fields stay null until their setter runs, and their getters return null until
     * then.
     */
    private String categoryname_text;
    private String author_text;
    private String title_text;
    private String title_img;
    /**
     * The image list is kept as one String rather than a collection; no splitting happens here.
     */
    private String image_imgarr;
    /**
     * The creation time is stored as raw text and is neither parsed nor checked.
     */
    private String create_datetime;
    private String describe_editor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNewscategory_id() {
        return newscategory_id;
    }

    public void setNewscategory_id(int newscategory_id) {
        this.newscategory_id = newscategory_id;
    }

    public int getNewstype_id() {
        return newstype_id;
    }

    public void setNewstype_id(int newstype_id) {
        this.newstype_id = newstype_id;
    }

    public String getCategoryname_text() {
        return categoryname_text;
    }

    public void setCategoryname_text(String categoryname_text) {
        this.categoryname_text = categoryname_text;
    }

    public String getAuthor_text() {
        return author_text;
    }

    public void setAuthor_text(String author_text) {
        this.author_text = author_text;
    }

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getImage_imgarr() {
        return image_imgarr;
    }

    public void setImage_imgarr(String image_imgarr) {
        this.image_imgarr = image_imgarr;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getDescribe_editor() {
        return describe_editor;
    }

    public void setDescribe_editor(String describe_editor) {
        this.describe_editor = describe_editor;
    }
}
