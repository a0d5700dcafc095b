/*
 * Holds one string, encry, with a plain getter and setter.
 */
package com.eltavik.cardpass.bean.ccb;

public class CCBUrl {
    private String encry;

    public String getEncry() {
        return encry;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }
}
