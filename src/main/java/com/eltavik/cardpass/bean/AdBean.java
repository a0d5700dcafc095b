/*
 * Plain data holder for one advertisement entry. Every field is private and read or written
 * through a matching getter and setter. Nothing is validated, defaulted or derived, so whatever a
 * caller or deserializer sets comes back unchanged.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape; adding
 * or renaming fields changes it and stops older serialized copies from reading back.
 */
public class AdBean extends BaseBean implements Serializable {
    private String adImg;
    private String adUrlText;
    private String authorText;
    private String contentEditor;
    private String createDatetime;
    /**
     * Both id and typeNumber are primitive ints, so when unset they read as 0 rather than null.
     */
    private int id;
    /**
     * Held as a single String; nothing here splits or parses it.
     */
    private String imageImgarr;
    private String titleText;
    private int typeNumber;
    private String typename;

    public String getAdImg() {
        return adImg;
    }

    public String getAdUrlText() {
        return adUrlText;
    }

    public String getAuthorText() {
        return authorText;
    }

    public String getContentEditor() {
        return contentEditor;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public int getId() {
        return id;
    }

    public String getImageImgarr() {
        return imageImgarr;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTypeNumber() {
        return typeNumber;
    }

    public String getTypename() {
        return typename;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }

    public void setAdUrlText(String adUrlText) {
        this.adUrlText = adUrlText;
    }

    public void setAuthorText(String authorText) {
        this.authorText = authorText;
    }

    public void setContentEditor(String contentEditor) {
        this.contentEditor = contentEditor;
    }

    public void setCreateDatetime(String createDatetime) {
        this.createDatetime = createDatetime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageImgarr(String imageImgarr) {
        this.imageImgarr = imageImgarr;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setTypeNumber(int typeNumber) {
        this.typeNumber = typeNumber;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
