/*
 * Mutable holder for card and account values: card number, status, type and balance, modulus and
 * exponent strings, user identity, institution and merchant numbers for both the account side and
 * the HCE side, location city and page links. All fields are Strings, start null and are neither
 * checked nor converted. JavaSctiptMethods.cleanCard fills only the open id, the phone, the four
 * institution and merchant numbers and the city code.
 */
package com.brabetix.baseview.galnelin;

public class VfcHceInfo {
	private String cardNo;// 卡号
	private String cardStatus;// 卡状态

	/**
	 * Capitalised field; setH5 assigns it through the parameter h5.
	 */
	private String H5;

	/**
	 * cleanCard fills this from the stored open id.
	 */
	private String openid;

	private String cardType;// 卡类型


	private String balance;// 余额
	/**
	 * The modulus and exponent values are plain strings, and no encoding or length is checked
	 * here.
	 */
	private String privateModulus;// M
	private String privateExponent;// D
	private String truename;// 姓名
	private String accountPhone;// 用户手机号
	private String publicModulus;
	/**
	 * cleanCard does not set this; it only logs the user id from userInfoUtil.
	 */
	private String userid;// 登录用户的id
	/**
	 * The account-side and HCE-side numbers are separate pairs; cleanCard fills the account pair
	 * from preferences and the HCE pair from userInfoUtil.
	 */
	private String instidAccount;// 账户运营机构号
	private String instidHce;// HCE运营机构号
	private String mchntinAccount;// 账户商户号
	private String mchtinHce;// HCE商户号
	private String idenfiycardno;// 身份证
	/**
	 * cleanCard sets the city code from preferences but leaves the city name null.
	 */
	private String locationCitycode;// 城市编码
	private String locationCityname;// 城市名称
	/**
	 * The accessors keep the same mixed case, getNfcUrL and setNfcUrL.
	 */
	private String nfcUrL;// nfc链接
	private String hceUrl;// HCE链接
	private String accoutUrl;// 账户中心链接

	public String getLocationCityname() {
		return locationCityname;
	}

	public void setLocationCityname(String locationCityname) {
		this.locationCityname = locationCityname;
	}

	public String getIdenfiycardno() {
		return idenfiycardno;
	}

	public void setIdenfiycardno(String idenfiycardno) {
		this.idenfiycardno = idenfiycardno;
	}

	public String getLocationCitycode() {
		return locationCitycode;
	}

	public void setLocationCitycode(String locationCitycode) {
		this.locationCitycode = locationCitycode;
	}

	public String getHceUrl() {
		return hceUrl;
	}

	public void setHceUrl(String hceUrl) {
		this.hceUrl = hceUrl;
	}

	public String getAccoutUrl() {
		return accoutUrl;
	}

	public void setAccoutUrl(String accoutUrl) {
		this.accoutUrl = accoutUrl;
	}

	public String getInstidAccount() {
		return instidAccount;
	}

	public void setInstidAccount(String instidAccount) {
		this.instidAccount = instidAccount;
	}

	public String getInstidHce() {
		return instidHce;
	}

	public void setInstidHce(String instidHce) {
		this.instidHce = instidHce;
	}

	public String getMchntinAccount() {
		return mchntinAccount;
	}

	public void setMchntinAccount(String mchntinAccount) {
		this.mchntinAccount = mchntinAccount;
	}

	public String getMchtinHce() {
		return mchtinHce;
	}

	public void setMchtinHce(String mchtinHce) {
		this.mchtinHce = mchtinHce;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTruename() {
		return truename;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public String getAccountPhone() {
		return accountPhone;
	}

	public void setAccountPhone(String accountPhone) {
		this.accountPhone = accountPhone;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getPrivateModulus() {
		return privateModulus;
	}

	public void setPrivateModulus(String privateModulus) {
		this.privateModulus = privateModulus;
	}

	public String getPrivateExponent() {
		return privateExponent;
	}

	public void setPrivateExponent(String privateExponent) {
		this.privateExponent = privateExponent;
	}

	public String getPublicModulus() {
		return publicModulus;
	}

	public void setPublicModulus(String publicModulus) {
		this.publicModulus = publicModulus;
	}

	public String getNfcUrL() {
		return nfcUrL;
	}

	public void setNfcUrL(String nfcUrL) {
		this.nfcUrL = nfcUrL;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getH5() {
		return H5;
	}

	public void setH5(String h5) {
		H5 = h5;
	}

}
