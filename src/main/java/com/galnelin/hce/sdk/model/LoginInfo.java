/*
 * Gson bean for the user_register request and reply. Each field name is its JSON key, so names
 * such as mobile_imei and user_id must keep their underscores. txncode, txndate, txntime, syssesq,
 * version and attach match the header keys that CardServiceClient.request writes. instid, mchntid,
 * openid, username and mobile_imei describe the user and device. user_id and token are plain
 * fields that both directions can carry. Renaming a field changes the wire format on both sides.
 */
package com.galnelin.hce.sdk.model;

/**
 * user_register request and reply.
 */
public class LoginInfo {
	private String txncode;
	private String txndate;
	private String txntime;
	private String syssesq;
	private String version;
	/**
	 * attach holds the attach object as a JSON string, not as a nested object.
	 */
	private String attach;
	private String instid;
	private String mchntid;
	private String openid;
	private String username;
	private String mobile_imei;
	private String user_id;
	private String token;

	public String getTxncode() {
		return txncode;
	}

	public void setTxncode(String txncode) {
		this.txncode = txncode;
	}

	public String getTxndate() {
		return txndate;
	}

	public void setTxndate(String txndate) {
		this.txndate = txndate;
	}

	public String getTxntime() {
		return txntime;
	}

	public void setTxntime(String txntime) {
		this.txntime = txntime;
	}

	public String getSyssesq() {
		return syssesq;
	}

	public void setSyssesq(String syssesq) {
		this.syssesq = syssesq;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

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

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMobile_imei() {
		return mobile_imei;
	}

	public void setMobile_imei(String mobile_imei) {
		this.mobile_imei = mobile_imei;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
