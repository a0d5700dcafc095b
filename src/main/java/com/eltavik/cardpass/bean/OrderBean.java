/*
 * Wraps a list of Order records, where each Order carries one order's amounts, status and target
 * fields. Order is a non-static inner class, so every Order is tied to an enclosing OrderBean.
 * Some setters return the Order for chaining (create time, order number, status, type, pay type
 * and remark), while the rest return void. A chain can only be continued through the first group.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean extends BaseBean implements Serializable {

    /**
     * Package-private and null until setOrder is called, because the class never creates the list.
     */
    List<Order> order;

    public List<Order> getOrder() {
        return order;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    /**
     * Each Order keeps a hidden reference to the OrderBean that created it. Since OrderBean is
     * Serializable, serializing an Order writes that bean along with it.
     */
    public class Order implements Serializable {

        private int uid;
        private String create_time;
        private String seller;
        private String targetobject;
        private String orderno;
        private int id;
        private String paytype;
        private int ordertype;
        /**
         * The amounts are floats, so a decimal such as 0.1 is stored as the nearest binary float
         * value rather than exactly.
         */
        private float paymoney;
        private String paymentnotifystr;
        private float totalmoney;
        private String targetobjectextend;
        private String remark;
        private String paymenttradeno;
        private int orderstatus;
        private int saletype;
        private String targetobjecttype;
        private float needpay;

        public String getCreate_time() {
            return create_time;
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

        public String getPaymenttradeno() {
            return paymenttradeno;
        }

        public float getPaymoney() {
            return paymoney;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getRemark() {
            return remark;
        }

        public String getSeller() {
            return seller;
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

        /**
         * Returns this so calls can chain, for example
         * order.setCreate_time(t).setOrderno(n).setOrderstatus(s). A setter that returns void ends
         * such a chain.
         */
        public Order setCreate_time(String create_time) {
            this.create_time = create_time;
            return this;
        }


        /**
         * Returns void, unlike setOrderno below it, so it can only be the last call in a chain.
         */
        public void setId(int id) {
            this.id = id;
        }

        public Order setOrderno(String orderno) {
            this.orderno = orderno;
            return this;
        }

        public Order setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
            return this;
        }

        public Order setOrdertype(int ordertype) {
            this.ordertype = ordertype;
            return this;
        }

        public void setPaymentnotifystr(String paymentnotifystr) {
            this.paymentnotifystr = paymentnotifystr;
        }

        public void setPaymenttradeno(String paymenttradeno) {
            this.paymenttradeno = paymenttradeno;
        }

        public void setPaymoney(float paymoney) {
            this.paymoney = paymoney;
        }

        public Order setPaytype(String paytype) {
            this.paytype = paytype;
            return this;
        }

        public Order setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public void setSeller(String seller) {
            this.seller = seller;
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
    }
}
