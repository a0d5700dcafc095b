/*
 * Carries a single string, empty by default, with a setter that returns this. It is Serializable
 * so it can be stored or passed as one object.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class HomeEmptyBean implements Serializable {
    String emptyString = "";

    public String getEmptyString() {
        return emptyString;
    }

    public HomeEmptyBean setEmptyString(String emptyString) {
        this.emptyString = emptyString;
        return this;
    }
}
