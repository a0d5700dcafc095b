/*
 * Holds one area entry: an int id, a short and a full name, and an isCheck flag that defaults to
 * false and can be changed only through setCheck.
 */
package com.eltavik.cardpass.bean;

public class ProvienceAreaBean {

    private int id;
    private String full_name_text;
    private String name_text;
    /**
     * isCheck is kept apart from the data fields, so a selection mark travels with the entry.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_text() {
        return name_text;
    }

    public void setName_text(String name_text) {
        this.name_text = name_text;
    }

    public String getFull_name_text() {
        return full_name_text;
    }

    public void setFull_name_text(String full_name_text) {
        this.full_name_text = full_name_text;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
