/*
 * Holds a QR code response: message, key12 and certificate strings, an int status code, an int
 * ciphertextbegin, a long overTime and a useTimes count. It implements Serializable, so it can be
 * passed in an Intent or written with Java serialization.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class QrCodeBean implements Serializable {
    private String msg;
    private String key12;
    private String certificate;
    private int rs_code;
    private int ciphertextbegin;
    /**
     * overTime is a long and reads 0 until setOverTime is called.
     */
    private long overTime;
    /**
     * useTimes starts at 4, not 0, so a bean that never had setUseTimes called reports 4.
     */
    private int useTimes = 4;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getKey12() {
        return key12;
    }

    public void setKey12(String key12) {
        this.key12 = key12;
    }

    public int getRs_code() {
        return rs_code;
    }

    public void setRs_code(int rs_code) {
        this.rs_code = rs_code;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public int getCiphertextbegin() {
        return ciphertextbegin;
    }

    public void setCiphertextbegin(int ciphertextbegin) {
        this.ciphertextbegin = ciphertextbegin;
    }

    public int getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }
}
