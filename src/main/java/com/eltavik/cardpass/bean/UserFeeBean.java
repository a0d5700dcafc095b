/*
 * Holds one double balance, starting at 0, that getFree reads and setFree overwrites.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class UserFeeBean implements Serializable {

    private double balance = 0;

    public double getFree() {
        return balance;
    }

    public void setFree(double free) {
        this.balance = free;
    }
}
