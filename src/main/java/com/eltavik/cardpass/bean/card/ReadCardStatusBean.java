/*
 * Holds a content string, starting empty, and a done flag, starting false.
 */
package com.eltavik.cardpass.bean.card;

/**
 * 读取是否都完成的状态位
 */
public class ReadCardStatusBean {
    String content = "";
    boolean isDone = false;

    public String getContent() {
        return content;
    }

    /**
     * Returns this so calls chain, e.g. new ReadCardStatusBean().setContent(text).setDone(true).
     */
    public ReadCardStatusBean setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isDone() {
        return isDone;
    }

    public ReadCardStatusBean setDone(boolean done) {
        isDone = done;
        return this;
    }
}
