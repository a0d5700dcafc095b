/*
 * Record of one QR code response, holding response fields such as msg, rs_code and certificate
 * alongside usage data such as useTimes and overTime. Fields are public and also have getters and
 * setters, so values can be changed either way. The two constructors differ only in whether the
 * fields are filled at creation.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class BusQrBean extends BaseBean implements Serializable {

    /**
     * Fixed explicitly, so adding fields keeps older serialized copies readable; change it only
     * when old data must be rejected.
     */
    private static final long serialVersionUID = 3L;
    /**
     * 数据库的唯一标识
     */
    private Long databaseId;
    public String msg;
    public String key12;
    public int rs_code;
    public String certificate;
    public int ciphertextbegin;
    /**
     * 该二维码已经使用过多少次
     */
    public int useTimes;
    /**
     * 该二维码过期的时间
     */
    public long overTime;
    public long responseTime;

    /**
     * Copies each argument into the field of the same name with no validation. Nothing here
     * increments useTimes or compares overTime with the current time.
     */
    public BusQrBean(Long databaseId, String msg, String key12, int rs_code, String certificate, int ciphertextbegin,
            int useTimes, long overTime, long responseTime) {
        this.databaseId = databaseId;
        this.msg = msg;
        this.key12 = key12;
        this.rs_code = rs_code;
        this.certificate = certificate;
        this.ciphertextbegin = ciphertextbegin;
        this.useTimes = useTimes;
        this.overTime = overTime;
        this.responseTime = responseTime;
    }

    public BusQrBean() {}

    public String getCertificate() {
        return certificate;
    }

    public int getCiphertextbegin() {
        return ciphertextbegin;
    }

    public Long getDatabaseId() {
        return databaseId;
    }

    public String getKey12() {
        return key12;
    }

    public String getMsg() {
        return msg;
    }

    public long getOverTime() {
        return overTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getRs_code() {
        return rs_code;
    }

    public int getUseTimes() {
        return useTimes;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCiphertextbegin(int ciphertextbegin) {
        this.ciphertextbegin = ciphertextbegin;
    }

    public void setDatabaseId(Long databaseId) {
        this.databaseId = databaseId;
    }

    public void setKey12(String key12) {
        this.key12 = key12;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public void setRs_code(int rs_code) {
        this.rs_code = rs_code;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }
}
