/*
 * Holds one charge order record: int id and uid, order and payment trade numbers, a payment notify
 * string, int status and type codes, three float amounts, a remark, and a target object with its
 * type. It has plain getters and setters with no checks, and nothing here computes one amount from
 * another. The class does not implement Serializable.
 */
package com.eltavik.cardpass.bean;

public class UserChargeOrderBean {

    private int id;
    private String orderno;
    private String paymenttradeno;
    private String paymentnotifystr;
    /**
     * orderstatus, ordertype, paytype and saletype are int codes with no values defined here.
     * Unset ones read 0, so a 0 cannot be told apart from an unset field.
     */
    private int orderstatus;
    /**
     * The amounts are floats, which hold about seven significant digits; for example, 12345.67f is
     * stored as 12345.669921875.
     */
    private float totalmoney;
    private float needpay;
    private float paymoney;
    private int ordertype;
    private int paytype;
    private int saletype;
    private String remark;
    /**
     * uid is an int kept separate from the order's own id.
     */
    private int uid;
    /**
     * targetobject and targetobjecttype are both Strings and are set independently.
     */
    private String targetobject;
    private String targetobjecttype;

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
}
