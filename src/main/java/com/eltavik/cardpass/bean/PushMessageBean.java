package com.eltavik.cardpass.bean;

/**
 * One message of the user's message list (a MessageBean entry).
 */
public class PushMessageBean extends MessageBean.ListBean {
}
