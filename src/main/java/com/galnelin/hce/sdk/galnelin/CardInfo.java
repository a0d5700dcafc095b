/*
 * A plain holder of one local card's values, set and read through getters and setters with no
 * checks or conversions.
 */
package com.galnelin.hce.sdk.galnelin;

/**
 * Local card as read from the card store (vQuery).
 */
public class CardInfo {
	/**
	 * The int fields start at 0 and the strings at null until a setter runs, so a freshly built
	 * instance reads as balance 0 and state 0.
	 */
	private int balance;
	private int state;
	private String cardId;
	private String city;
	private String token;
	private String cardAvailDate;
	private String cardStartDate;
	/**
	 * recordState is a String held separately from the int state; nothing in this class links the
	 * two.
	 */
	private String recordState;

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

	public String getRecordState() {
		return recordState;
	}

	public void setRecordState(String recordState) {
		this.recordState = recordState;
	}
}
