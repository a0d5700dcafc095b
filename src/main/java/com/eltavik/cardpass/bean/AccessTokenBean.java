package com.eltavik.cardpass.bean;

/**
 * The access-token reply (the main TokenBean) under the other version's name.
 */
public class AccessTokenBean extends TokenBean {
}
