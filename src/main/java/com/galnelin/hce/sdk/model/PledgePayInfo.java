/*
 * Gson bean used both as a card query or update request body and as the parsed reply. Its field
 * names are the JSON keys, so mch_userid keeps its underscore. The request fields are instid,
 * mchntid, userid, mch_userid, imei, city and datacity. The reply adds responsecode, responsedesc,
 * defaultcity, querylist and cardList. When CardServiceClient.request serialises this bean, null
 * fields are left out by Gson's default settings.
 */
package com.galnelin.hce.sdk.model;

import com.vfchce.tool.util.model.VCardInfo;

import java.util.List;

/**
 * Card request (query/update) and its reply.
 */
public class PledgePayInfo {
	private String instid;
	private String mchntid;
	private String userid;
	private String mch_userid;
	private String imei;
	private String city;
	private String datacity;
	private String responsecode;
	private String responsedesc;
	private String defaultcity;
	private List<VfcCardInfo> querylist;
	/**
	 * Only a getter exists. Gson fills the field directly when it parses a reply, and
	 * ListenerHandler reads it to build the listener's JSON.
	 */
	private List<VCardInfo> cardList;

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

	public String getMch_userid() {
		return mch_userid;
	}

	public void setMch_userid(String mch_userid) {
		this.mch_userid = mch_userid;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDatacity() {
		return datacity;
	}

	public void setDatacity(String datacity) {
		this.datacity = datacity;
	}

	public String getResponsecode() {
		return responsecode;
	}

	public void setResponsecode(String responsecode) {
		this.responsecode = responsecode;
	}

	public String getResponsedesc() {
		return responsedesc;
	}

	public void setResponsedesc(String responsedesc) {
		this.responsedesc = responsedesc;
	}

	public String getDefaultcity() {
		return defaultcity;
	}

	public void setDefaultcity(String defaultcity) {
		this.defaultcity = defaultcity;
	}

	public List<VfcCardInfo> getQuerylist() {
		return querylist;
	}

	public void setQuerylist(List<VfcCardInfo> querylist) {
		this.querylist = querylist;
	}

	public List<VCardInfo> getCardList() {
		// May be null when the reply carried no cardList; ListenerHandler then reports "".
		return cardList;
	}
}
