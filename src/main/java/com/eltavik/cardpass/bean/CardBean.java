/*
 * Card record with private fields and accessors. The String fields start empty rather than null,
 * so getters return non-null values until a setter is given null.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class CardBean extends BaseBean implements Serializable {

    private int id;
    private int uid;
    private int cardtype;
    private String username = "";
    private String truename = "";
    private String cardno = "";
    private String tag = "";
    private String cardsubtype = "";
    /**
     * Stored as an int, not a boolean, so any value is accepted; it reads 0 when never set.
     */
    private int isvalid;

    public String getCardno() {
        return cardno;
    }

    public String getCardsubtype() {
        return cardsubtype;
    }

    public int getCardtype() {
        return cardtype;
    }

    public int getId() {
        return id;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public String getTag() {
        return tag;
    }

    public String getTruename() {
        return truename;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCardsubtype(String cardsubtype) {
        this.cardsubtype = cardsubtype;
    }

    /**
     * The only setter here that returns this, so it can start a chain such as new
     * CardBean().setCardtype(2).setUid(7). Any other setter ends the chain because it returns
     * void.
     */
    public CardBean setCardtype(int cardtype) {
        this.cardtype = cardtype;
        return this;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
