// Stand-in for the outside card engine com.vfchce (not served by any registry): only what the SDK calls.
package com.vfchce.tool.util.model;

/**
 * A card as the card engine and the card server describe it (Gson bean): balance in cents, state
 * (0 usable, 224 no card data), card number (cardId and logic), city, token, card type, start and
 * end dates, and recordList, the card record itself (see server.HceCard).
 */
public class VCardInfo {
    private int balance;
    private int state;
    private String cardId;
    private String logic;
    private String city;
    private String token;
    private String cardType;
    private String cardAvailDate;
    private String cardStartDate;
    private String recordList;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getLogic() {
        return logic;
    }

    public void setLogic(String logic) {
        this.logic = logic;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardAvailDate() {
        return cardAvailDate;
    }

    public void setCardAvailDate(String cardAvailDate) {
        this.cardAvailDate = cardAvailDate;
    }

    public String getCardStartDate() {
        return cardStartDate;
    }

    public void setCardStartDate(String cardStartDate) {
        this.cardStartDate = cardStartDate;
    }

    public String getRecordList() {
        return recordList;
    }

    public void setRecordList(String recordList) {
        this.recordList = recordList;
    }
}
