/*
 * Gson bean for one querylist entry: city, cloud card number, cloud state, balance and state, all
 * kept as the strings the server sends.
 */
package com.galnelin.hce.sdk.model;

/**
 * One cloud card of the card query reply.
 */
public class VfcCardInfo {
	private String cardCity;
	private String cloudCardNo;
	private String cloudCardState;
	/**
	 * Balance stays a string as received; no numeric parsing happens here.
	 */
	private String cloudCardBal;
	private String state;

	public String getCardCity() {
		return cardCity;
	}

	public void setCardCity(String cardCity) {
		this.cardCity = cardCity;
	}

	public String getCloudCardNo() {
		return cloudCardNo;
	}

	public void setCloudCardNo(String cloudCardNo) {
		this.cloudCardNo = cloudCardNo;
	}

	public String getCloudCardState() {
		return cloudCardState;
	}

	public void setCloudCardState(String cloudCardState) {
		this.cloudCardState = cloudCardState;
	}

	public String getCloudCardBal() {
		return cloudCardBal;
	}

	public void setCloudCardBal(String cloudCardBal) {
		this.cloudCardBal = cloudCardBal;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
