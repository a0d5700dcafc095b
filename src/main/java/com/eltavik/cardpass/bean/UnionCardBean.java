/*
 * Card record with bank, bank code, card number, numeric type and token. It extends BaseBean and
 * is Serializable, so these fields become part of its serialized form.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class UnionCardBean extends BaseBean implements Serializable {
	public String getBank() {
		return bank;
	}
	public String getBankcode() {
		return bankcode;
	}
	public String getCardno() {
		return cardno;
	}
	public int getCardtype() {
		return cardtype;
	}
	public String getToken() {
		return token;
	}
	public void setBank(String bank) {
		this.bank = bank;
	}
	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
	public void setCardtype(int cardtype) {
		this.cardtype = cardtype;
	}
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * An int that is 0 until set; no value range is checked.
	 */
	private int cardtype;
	private String token;
	private String cardno;
	private String bankcode;
	private String bank;

}
