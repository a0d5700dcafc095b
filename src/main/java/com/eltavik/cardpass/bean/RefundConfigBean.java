/*
 * Holds four float limits: balance, daily refund, monthly refund and top-up amount, each with a
 * plain getter and setter. Every limit reads 0 until it is set. The class stores the values only
 * and applies none of them to any amount itself.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class RefundConfigBean extends BaseBean implements Serializable {

    /**
     * 余额限额
     */
    private float  balanceLimit ;
    /**
     * 每日退款限额
     */
    private    float dailyRefundLimit ;
    /**
     * 月退款限额
     */
    private    float monthlyRefundLimit ;
    /**
     * 充值限额
     */
    private float  payLimit ;

    public float getBalanceLimit() {
        return balanceLimit;
    }

    public float getDailyRefundLimit() {
        return dailyRefundLimit;
    }

    public float getMonthlyRefundLimit() {
        return monthlyRefundLimit;
    }

    public float getPayLimit() {
        return payLimit;
    }

    public void setBalanceLimit(float balanceLimit) {
        this.balanceLimit = balanceLimit;
    }

    public void setDailyRefundLimit(float dailyRefundLimit) {
        this.dailyRefundLimit = dailyRefundLimit;
    }

    public void setMonthlyRefundLimit(float monthlyRefundLimit) {
        this.monthlyRefundLimit = monthlyRefundLimit;
    }

    public void setPayLimit(float payLimit) {
        this.payLimit = payLimit;
    }
}
