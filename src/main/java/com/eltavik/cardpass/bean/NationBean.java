/*
 * Pairs a nation code with a name. The no-argument constructor leaves both fields null, so a bean
 * created that way returns null from its getters until both setters have been called.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class NationBean extends BaseBean implements Serializable {

    public NationBean() {
    }

    public NationBean(String nationCode, String nationName) {
        this.nationCode = nationCode;
        this.nationName = nationName;
    }

    String nationCode;
    String nationName;
    public String getNationCode() {
        return nationCode;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationCode(String nationCode) {
        this.nationCode=nationCode;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }
}
