/*
 * One verification record with private fields and plain accessors; nothing checks what is set.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class AuthStatusBean extends BaseBean implements Serializable {
    private String auth_text;
    private int id;
    /**
     * Held as a String, so any leading zeros or letters are kept exactly as given.
     */
    private String id_num;
    /**
     * Defaults to false when never set; its accessors are isIs_pass and setIs_pass, following the
     * field name literally.
     */
    private boolean is_pass;
    private String name_text;

    public String getAuth_text() {
        return auth_text;
    }

    public int getId() {
        return id;
    }

    public String getId_num() {
        return id_num;
    }

    public String getName_text() {
        return name_text;
    }

    public boolean isIs_pass() {
        return is_pass;
    }

    public void setAuth_text(String auth_text) {
        this.auth_text = auth_text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public void setIs_pass(boolean is_pass) {
        this.is_pass = is_pass;
    }

    public void setName_text(String name_text) {
        this.name_text = name_text;
    }
}
