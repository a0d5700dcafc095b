/*
 * User record with identity, balance, status, tokens and app settings. Fields are public and also
 * have accessors, so callers can bypass the setters. Defaults show the QR code on open and enable
 * shake at sensitivity 2. setIsIdenFly and setMobile return this for chaining, while every other
 * setter returns void.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class UserBean extends BaseBean implements Serializable {
	
	public UserBean()
	{
		
	}

	/**
	 * A fixed value of 4, so changing it makes previously serialized UserBean data fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4L;
	/**
	 * A boxed Long, so it stays null until set, unlike id, which is an int that defaults to 0.
	 */
	private Long databaseId;
	public int id;

	public String username;

	public String mobile;

	public String truename;

	public String tags;

	public int status;

	public int balancefee;

	public String idenfiycardno;

	public String cardno;

	public String from;
	public Long getDatabaseId() {
		return databaseId;
	}

	public void setDatabaseId(Long databaseId) {
		this.databaseId = databaseId;
	}

	/**
	 * Its getter is named getIsIdenFly and its setter setIsIdenFly, not the usual isIsIdenFly.
	 */
	public boolean isIdenFly;
	 

    public int auth_status;
    
    public boolean userSettingShowQrWhenOpen = true;
    
    public boolean shakeShowQr = true;
    
    /**
     * Defaults to 2; no bounds are checked in setShakeSens.
     */
    public int shakeSens = 2;
    
    public String access_token = "";

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public int getAuth_status() {
		return auth_status;
	}

	public void setAuth_status(int auth_status) {
		this.auth_status = auth_status;
	}

	public int getBalancefee() {
		return balancefee;
	}

	public String getCardno() {
		return cardno;
	}

	public String getFrom() {
		return from;
	}

	public int getId() {
		return id;
	}

	public String getIdenfiycardno() {
		return idenfiycardno;
	}

	public boolean getIsIdenFly() {
		return isIdenFly;
	}

	public String getMobile() {
		return mobile;
	}

	public int getStatus() {
		return status;
	}

	public String getTags() {
		return tags;
	}

	public String getTruename() {
		return truename;
	}

	public String getUsername() {
		return username;
	}

	public void setBalancefee(int balancefee) {
		this.balancefee = balancefee;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdenfiycardno(String idenfiycardno) {
		this.idenfiycardno = idenfiycardno;
	}

	/**
	 * Returns this so calls can chain, e.g. new UserBean().setMobile(m).setIsIdenFly(true) sets
	 * both and yields the same object.
	 */
	public UserBean setIsIdenFly(boolean isIdenFly) {
		this.isIdenFly = isIdenFly;
		return this;
	}

	public UserBean setMobile(String mobile) {
		this.mobile = mobile;
		return this;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Assigns every field from its arguments, so the field defaults do not apply. Passing null for
	 * access_token leaves it null, not "", and passing 0 for shakeSens stores 0.
	 */
	public UserBean(Long databaseId, int id, String username, String mobile,
			String truename, String tags, int status, int balancefee,
			String idenfiycardno, String cardno, String from,
			boolean isIdenFly, int auth_status,
			boolean userSettingShowQrWhenOpen, boolean shakeShowQr,
			int shakeSens, String access_token, String user_token) {
		super();
		this.databaseId = databaseId;
		this.id = id;
		this.username = username;
		this.mobile = mobile;
		this.truename = truename;
		this.tags = tags;
		this.status = status;
		this.balancefee = balancefee;
		this.idenfiycardno = idenfiycardno;
		this.cardno = cardno;
		this.from = from;
		this.isIdenFly = isIdenFly;
		this.auth_status = auth_status;
		this.userSettingShowQrWhenOpen = userSettingShowQrWhenOpen;
		this.shakeShowQr = shakeShowQr;
		this.shakeSens = shakeSens;
		this.access_token = access_token;
		this.user_token = user_token;
	}

	public void setUserSettingShowQrWhenOpen(boolean userSettingShowQrWhenOpen) {
		this.userSettingShowQrWhenOpen = userSettingShowQrWhenOpen;
	}

	public void setShakeShowQr(boolean shakeShowQr) {
		this.shakeShowQr = shakeShowQr;
	}

	public void setShakeSens(int shakeSens) {
		this.shakeSens = shakeSens;
	}

	public boolean getUserSettingShowQrWhenOpen() {
		return userSettingShowQrWhenOpen;
	}

	public boolean getShakeShowQr() {
		return shakeShowQr;
	}

	public int getShakeSens() {
		return shakeSens;
	}
	/**
	 * Declared after the constructor; field initializers run before the constructor body, so the
	 * constructor's assignment replaces this "".
	 */
	public String user_token = "";

	public String getUser_token() {
		return user_token;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}
	
}
