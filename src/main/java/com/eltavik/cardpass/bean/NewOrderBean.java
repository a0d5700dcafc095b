/*
 * Holds one order record with a getter and a setter for each field. Its data field can hold a list
 * of the same type, so one instance can carry a total count and a nested list of order beans.
 * paymoney is stored as a String while totalmoney is a float, so the two amounts need different
 * handling when read or compared.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

public class NewOrderBean extends BaseBean implements Serializable {

    private String paymoney;
    /**
     * orderstatus and ordertype are bare ints, and this class defines no named values for them.
     */
    private int orderstatus;
    private int id;
    private String paymentnotifystr;
    private int ordertype;
    private String targetobjecttype;
    /**
     * Times are kept as raw long values, and the class does no conversion.
     */
    private long create_time;
    private long update_time;
    private String remark;
    private float totalmoney;
    private String targetobjectextend;
    /**
     * Lacks the private modifier, so classes in the same package can read it directly as well as
     * through getTotal.
     */
    int total;
    private String targetobject;
    private String orderno;
    private int uid;
    private String device;


    /**
     * Stays null until setData is called, because the bean never creates the list itself.
     */
    List<NewOrderBean> data;

    public long getCreate_time() {
        return create_time;
    }

    public List<NewOrderBean> getData() {
        return data;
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

    public int getTotal() {
        return total;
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

    /**
     * Stores the given list reference itself, so later changes to that list show through getData.
     */
    public void setData(List<NewOrderBean> data) {
        this.data = data;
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

    public void setTotal(int total) {
        this.total = total;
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
