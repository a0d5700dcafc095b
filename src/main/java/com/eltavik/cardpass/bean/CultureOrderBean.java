/*
 * Holds one transaction record as a flat set of string fields: account type, card and company
 * identifiers, operator, product and terminal details, three amounts, the transaction type and two
 * dates. Every field is private and reached only through a plain getter and setter pair, with no
 * validation or conversion, so any parsing of amounts or dates falls to the caller.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes it, and copies serialized earlier will then fail to deserialize.
 */
public class CultureOrderBean extends BaseBean implements Serializable {


	private String accType;
	private String cardID;
	private String companyNo;
	private String crdKind;
	private String createDate;
	/**
	 * deputyAmt, mainAmt and txnAmt are all stored as text, so summing or comparing them needs
	 * parsing first; a null or non-numeric value passes through unchanged.
	 */
	private String deputyAmt;
	private String mainAmt;
	private String optNo;
	private String orderNo;
	private String productNo;
	private String terminalName;
	private String terminalNo;
	private String txnAmt;
	private String txnDate;//	交易日期
	private String txnType;
	public String getAccType() {
		return accType;
	}
	public String getCardID() {
		return cardID;
	}
	public String getCompanyNo() {
		return companyNo;
	}
	public String getCrdKind() {
		return crdKind;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDeputyAmt() {
		return deputyAmt;
	}
	public String getMainAmt() {
		return mainAmt;
	}
	public String getOptNo() {
		return optNo;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getProductNo() {
		return productNo;
	}
	public String getTerminalName() {
		return terminalName;
	}
	public String getTerminalNo() {
		return terminalNo;
	}
	public String getTxnAmt() {
		return txnAmt;
	}
	public String getTxnDate() {
		return txnDate;
	}
	public String getTxnType() {
		return txnType;
	}
	public void setAccType(String accType) {
		this.accType = accType;
	}
	public void setCardID(String cardID) {
		this.cardID = cardID;
	}
	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}
	public void setCrdKind(String crdKind) {
		this.crdKind = crdKind;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDeputyAmt(String deputyAmt) {
		this.deputyAmt = deputyAmt;
	}
	public void setMainAmt(String mainAmt) {
		this.mainAmt = mainAmt;
	}
	public void setOptNo(String optNo) {
		this.optNo = optNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}
	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	public void setTxnAmt(String txnAmt) {
		this.txnAmt = txnAmt;
	}
	public void setTxnDate(String txnDate) {
		this.txnDate = txnDate;
	}
	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}
	
	

}
