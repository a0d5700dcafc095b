/*
 * Holds one named region entry with an id, a short name and a full name, plus an isCheck flag for
 * selection state. The flag starts false, is changed through setCheck and is read through isCheck.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class ProvienceCityBean extends BaseBean implements Serializable {

    private String full_name_text;  //"北京市",
    private String name_text;  //"北京市",
    private boolean isCheck;

    private int id;

    public String getFull_name_text() {
        return full_name_text;
    }

    public int getId() {
        return id;
    }

    public String getName_text() {
        return name_text;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFull_name_text(String full_name_text) {
        this.full_name_text = full_name_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName_text(String name_text) {
        this.name_text = name_text;
    }
}
