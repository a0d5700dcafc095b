package com.eltavik.cardpass.bean;

/**
 * One of the user's orders: the order record of CardChargeOrderBean.
 */
public class UserOrderBean extends CardChargeOrderBean {
}
