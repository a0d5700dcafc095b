/*
 * Holds one order as plain fields with getters and setters and no logic of its own. A new instance
 * reports 0 for every int, 0.0 for every float and null for every string, so an unset status or
 * type cannot be told apart from a stored 0. Unlike the param wrappers in this package it is not
 * Serializable.
 */
package com.eltavik.cardpass.bean.card;

public class CardChargeOrderBean {

    private int id;
    private String orderno;
    private String paymenttradeno;
    private String paymentnotifystr;
    /**
     * orderstatus, ordertype, paytype and saletype are bare ints with no constants or checks here
     * to limit them, so their meaning is fixed wherever they are set or read.
     */
    private int orderstatus;
    /**
     * Amounts are floats, so a decimal value such as 0.1 is kept only approximately, and adding
     * several amounts can differ from the exact decimal total in the last digits; a float also
     * carries only about seven significant digits.
     */
    private float totalmoney;
    private float needpay;// 需要支付金额
    private float paymoney;// 已经支付金额
    private int ordertype;
    private int paytype;// 支付方式
    private int saletype;
    private String remark;
    private int uid;
    private String targetobject;
    private String targetobjecttype;
    /**
     * create_time is kept as text, so no format is enforced here, and comparing two values with
     * String methods compares characters rather than times.
     */
    private String create_time;
    private String targetobjectextend;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getPaymenttradeno() {
        return paymenttradeno;
    }

    public void setPaymenttradeno(String paymenttradeno) {
        this.paymenttradeno = paymenttradeno;
    }

    public String getPaymentnotifystr() {
        return paymentnotifystr;
    }

    public void setPaymentnotifystr(String paymentnotifystr) {
        this.paymentnotifystr = paymentnotifystr;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public float getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(float totalmoney) {
        this.totalmoney = totalmoney;
    }

    public float getNeedpay() {
        return needpay;
    }

    public void setNeedpay(float needpay) {
        this.needpay = needpay;
    }

    public float getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(float paymoney) {
        this.paymoney = paymoney;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public int getSaletype() {
        return saletype;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTargetobject() {
        return targetobject;
    }

    public void setTargetobject(String targetobject) {
        this.targetobject = targetobject;
    }

    public String getTargetobjecttype() {
        return targetobjecttype;
    }

    public void setTargetobjecttype(String targetobjecttype) {
        this.targetobjecttype = targetobjecttype;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTargetobjectextend() {
        return targetobjectextend;
    }

    public void setTargetobjectextend(String targetobjectextend) {
        this.targetobjectextend = targetobjectextend;
    }
}
