/*
 * Holds one charge order in twenty-one private fields with a getter and a setter for each,
 * extending BaseBean and implementing Serializable. The five money and count fields are primitive
 * doubles: their getters box them into Double, and their setters take int, which is widened to
 * double on assignment. No method does more than read or assign one field, so no amount or status
 * is computed or checked here.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class ChargeOrderBean extends BaseBean implements Serializable {

    /**
     * Double fields default to 0.0 and int fields to 0, so an order not yet filled reads as zero
     * amounts rather than missing ones.
     */
    private double cardbalance;
    private double cardcount;
    private String create_time;
    private String device;
    private int id;
    private double needpay;
    private String orderno;
    private int orderstatus;
    private int ordertype;
    private String paymenttradeno;
    private double paymoney;
    private int paytype;
    private String remark;
    private int saletype;
    /**
     * Typed Object, so whatever value is set comes back unconverted and the caller must cast it;
     * for serialization the stored object must itself be serializable.
     */
    private Object scan_time;
    private String targetobject;
    private String targetobjecttype;
    private String targetobjectextend;
    private String terminalseq;
    private double totalmoney;
    private int uid;


    /**
     * Returns a boxed Double built from the primitive field, so it is never null; comparing two
     * results with == compares references, while equals or doubleValue compares the numbers.
     */
    public Double getCardbalance() {
        return cardbalance;
    }

    public Double getCardcount() {
        return cardcount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice() {
        return device;
    }

    public int getId() {
        return id;
    }

    public Double getNeedpay() {
        return needpay;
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

    public String getPaymenttradeno() {
        return paymenttradeno;
    }

    public Double getPaymoney() {
        return paymoney;
    }

    public int getPaytype() {
        return paytype;
    }

    public String getRemark() {
        return remark;
    }

    public int getSaletype() {
        return saletype;
    }

    public Object getScan_time() {
        return scan_time;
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

    public String getTerminalseq() {
        return terminalseq;
    }

    public Double getTotalmoney() {
        return totalmoney;
    }

    public int getUid() {
        return uid;
    }


    /**
     * Takes int, so a value set here is always whole: setCardbalance(1250) stores 1250.0, and no
     * overload accepts a fractional amount.
     */
    public void setCardbalance(int cardbalance) {
        this.cardbalance = cardbalance;
    }

    public void setCardcount(int cardcount) {
        this.cardcount = cardcount;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Same int-to-double widening as the other amount setters.
     */
    public void setNeedpay(int needpay) {
        this.needpay = needpay;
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

    public void setPaymenttradeno(String paymenttradeno) {
        this.paymenttradeno = paymenttradeno;
    }

    public void setPaymoney(int paymoney) {
        this.paymoney = paymoney;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaletype(int saletype) {
        this.saletype = saletype;
    }

    public void setScan_time(Object scan_time) {
        this.scan_time = scan_time;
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

    public void setTerminalseq(String terminalseq) {
        this.terminalseq = terminalseq;
    }

    public void setTotalmoney(int totalmoney) {
        this.totalmoney = totalmoney;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


}
