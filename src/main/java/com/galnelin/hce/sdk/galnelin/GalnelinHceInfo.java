/*
 * A mutable holder of user, location and card details that the caller fills through setters.
 * initHceApi, queryVfcCard, cleanCard, updateCardData and galnelinUpdateCard then read it. The
 * class only stores values and has no logic of its own.
 */
package com.galnelin.hce.sdk.galnelin;

/**
 * Request data of the SDK card calls.
 */
public class GalnelinHceInfo {
	/**
	 * All twelve fields are Strings that start at null. Nothing here parses or checks them, so any
	 * format rule lies with the code that reads them.
	 */
	private String instid;
	private String mchntid;
	private String userid;
	private String phone;
	private String loginToken;
	private String locationCity;
	private String locationName;
	/**
	 * cardCity is stored separately from locationCity and locationName; this class never copies
	 * one into the other.
	 */
	private String cardCity;
	private String type;
	private String bankCard;
	private String idNumber;
	private String issBankNm;

	public String getInstid() {
		return instid;
	}

	public void setInstid(String instid) {
		this.instid = instid;
	}

	public String getMchntid() {
		return mchntid;
	}

	public void setMchntid(String mchntid) {
		this.mchntid = mchntid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getCardCity() {
		return cardCity;
	}

	public void setCardCity(String cardCity) {
		this.cardCity = cardCity;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getIssBankNm() {
		return issBankNm;
	}

	public void setIssBankNm(String issBankNm) {
		this.issBankNm = issBankNm;
	}
}
