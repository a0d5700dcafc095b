/*
 * Holds seven package-private string fields with a getter and setter each, extending BaseBean and
 * implementing Serializable; accessors only read or assign, so values such as idNo and telphone
 * are stored exactly as given, with no format check.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class CultureApplyOrderBean extends BaseBean implements Serializable {

    /**
     * Package-private rather than private, so other classes in this package can read or write
     * these fields directly, bypassing the setters.
     */
    String accType;
    String idNo;
    String identifyType;
    String name;
    String status;
    String telphone;
    String valid;

    public String getAccType() {
        return accType;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getValid() {
        return valid;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
