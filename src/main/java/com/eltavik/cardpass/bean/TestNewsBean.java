package com.eltavik.cardpass.bean;

/**
 * A page of news; each item is a news entry as NewsTopBean lists it.
 */
public class TestNewsBean {

    public static class ListBean extends NewsTopBean.ListBean {
    }
}
