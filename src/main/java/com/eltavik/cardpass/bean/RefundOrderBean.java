/*
 * Holds one refund record with a getter and a setter for every field. Its fields and their types
 * match NewOrderBean, except that it has no total count or nested data list. Each instance
 * therefore describes a single record rather than a page of records.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 退款记录
 */
public class RefundOrderBean extends BaseBean implements Serializable {

    private int uid;
    private String targetobject;
    private String device;
    private String orderno;
    /**
     * Both times are longs, so records can be compared or sorted by time without parsing.
     */
    private long create_time;
    private int id;
    private int ordertype;
    /**
     * totalmoney is a float but paymoney is a String, so comparing them needs a step like
     * Float.parseFloat(getPaymoney()). That call throws on a null or non-numeric paymoney.
     */
    private float totalmoney;
    private long update_time;
    private String remark;
    private String paymentnotifystr;
    /**
     * orderstatus and ordertype are bare ints, and this class defines no named values for them.
     */
    private int orderstatus;
    private String targetobjecttype;
    private String targetobjectextend;
    /**
     * Starts as null until set, unlike the numeric fields, which start at 0.
     */
    private String paymoney;

    public long getCreate_time() {
        return create_time;
    }

    public String getDevice() {
        return device;
    }

    public int getId() {
        return id;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public String getPaymentnotifystr() {
        return paymentnotifystr;
    }

    public String getPaymoney() {
        return paymoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getTargetobject() {
        return targetobject;
    }

    public String getTargetobjectextend() {
        return targetobjectextend;
    }

    public String getTargetobjecttype() {
        return targetobjecttype;
    }

    public float getTotalmoney() {
        return totalmoney;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setPaymentnotifystr(String paymentnotifystr) {
        this.paymentnotifystr = paymentnotifystr;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTargetobject(String targetobject) {
        this.targetobject = targetobject;
    }

    public void setTargetobjectextend(String targetobjectextend) {
        this.targetobjectextend = targetobjectextend;
    }

    public void setTargetobjecttype(String targetobjecttype) {
        this.targetobjecttype = targetobjecttype;
    }

    public void setTotalmoney(float totalmoney) {
        this.totalmoney = totalmoney;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
