/*
 * Card record holding number, type, status and balance, all as Strings, plus an openCard flag.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class VfcHceCardBean extends BaseBean implements Serializable {

	/**
	 * Kept as a String, so no numeric checks or arithmetic happen in this class.
	 */
	private String balance;

	private String cardNo;

	private String cardStatus;

	private String cardType;

	/**
	 * Defaults to true, and the four-argument constructor leaves it alone, so it stays true unless
	 * setOpenCard is called.
	 */
	private boolean openCard = true;

	public VfcHceCardBean() {
	}

	/**
	 * The only setter here that returns this, allowing chaining such as new VfcHceCardBean(n, t,
	 * s, b).setOpenCard(false).
	 */
	public VfcHceCardBean setOpenCard(boolean openCard) {
		this.openCard = openCard;
		return this;
	}

	public VfcHceCardBean(String cardNo, String cardType, String cardStatus, String balance) {
		super();
		this.cardNo = cardNo;
		this.cardType = cardType;
		this.cardStatus = cardStatus;
		this.balance = balance;
	}

	public String getBalance() {
		return balance;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public String getCardType() {
		return cardType;
	}

	public boolean isOpenCard() {
		return openCard;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
