package com.eltavik.cardpass.bean;

/**
 * A points record (the main IntegralBean, same endpoint) under the other version's name.
 */
public class UserWalletManageBean extends IntegralBean {
}
