/*
 * Holds a general set of JSON parameters with no logic of its own: response code and text,
 * institution and merchant ids, user and version details, several city fields, transaction date
 * and time, paging and nested card lists. Every property is a private field with a getter and a
 * setter. A field-reflecting mapper such as Gson reads and writes the field names, not the
 * accessor names, so renaming a field changes the key it expects.
 */
package com.brabetix.baseview.galnelin;

import com.brabetix.baseview.module.CloudCardListsInfo;
import com.brabetix.baseview.module.SopathInfo;

import java.util.List;

/**
 * json通用参数
 * 
 */
public class ParameterInfo {

	/**
	 * Status and description come as a pair, and both are kept as strings, not numbers.
	 */
	private String responsecode;
	private String responsedesc;
	private String id;
	private String copyright;
	private String instid;
	private String mchntid;
	private String openid;
	private String version;
	private String mch_userid;
	private String mch_username;
	private String username;
	private String version_number;
	/**
	 * city_code and citycode are separate properties with separate accessors, and setting one does
	 * not fill the other.
	 */
	private String city_code;
	private String citycode;
	private String locatecity;
	private String syssesq;
	private String attach;
	private String product_name;
	private String basefee;
	private String cityname;
	private String bizState;
	private String cardphotopath;
	/**
	 * Starts null like every other field here, so readers should not assume an empty array when
	 * nothing was set.
	 */
	private SopathInfo[] so_path;
	/**
	 * Null until set; a list of CloudCardListsInfo items.
	 */
	private List<CloudCardListsInfo> cloudCardLists;
	private String benefitmsg;
	/**
	 * Transaction date and time are two separate strings, and no format is checked or parsed here.
	 */
	private String txndate;
	private String txntime;
	/**
	 * Upper-case field whose setter takes the parameter aBI and assigns it without this.
	 */
	private String ABI;
	/**
	 * Both paging values are strings, so readers that need numbers must parse them.
	 */
	private String page; // 页码
	private String pagesize;// 每页显示条数
	/**
	 * Typed Object so any JSON shape can be held; readers must check the runtime type before
	 * casting.
	 */
	private Object open_card;
	private Object ride_card;

	/**
	 * Declared apart from the other fields but works like them, with its own plain getter and
	 * setter.
	 */
	private String txncode;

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

	public String getBizState() {
		return bizState;
	}

	public void setBizState(String bizState) {
		this.bizState = bizState;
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

	public String getBenefitmsg() {
		return benefitmsg;
	}

	public void setBenefitmsg(String benefitmsg) {
		this.benefitmsg = benefitmsg;
	}

	public List<CloudCardListsInfo> getCloudCardLists() {
		return cloudCardLists;
	}

	public void setCloudCardLists(List<CloudCardListsInfo> cloudCardLists) {
		this.cloudCardLists = cloudCardLists;
	}

	public String getCardphotopath() {
		return cardphotopath;
	}

	public void setCardphotopath(String cardphotopath) {
		this.cardphotopath = cardphotopath;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public SopathInfo[] getSo_path() {
		return so_path;
	}

	public void setSo_path(SopathInfo[] so_path) {
		this.so_path = so_path;
	}

	public String getBasefee() {
		return basefee;
	}

	public void setBasefee(String basefee) {
		this.basefee = basefee;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public String getSyssesq() {
		return syssesq;
	}

	public void setSyssesq(String syssesq) {
		this.syssesq = syssesq;
	}

	public String getLocatecity() {
		return locatecity;
	}

	public void setLocatecity(String locatecity) {
		this.locatecity = locatecity;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getCopyright() {
		return copyright;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getMch_userid() {
		return mch_userid;
	}

	public void setMch_userid(String mch_userid) {
		this.mch_userid = mch_userid;
	}

	public String getMch_username() {
		return mch_username;
	}

	public void setMch_username(String mch_username) {
		this.mch_username = mch_username;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getVersion_number() {
		return version_number;
	}

	public void setVersion_number(String version_number) {
		this.version_number = version_number;
	}

	public String getCity_code() {
		return city_code;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getTxncode() {
		return txncode;
	}

	public void setTxncode(String txncode) {
		this.txncode = txncode;
	}

	public String getABI() {
		return ABI;
	}

	/**
	 * Assigns the field directly because the parameter name aBI differs from ABI.
	 */
	public void setABI(String aBI) {
		ABI = aBI;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public Object getOpen_card() {
		return open_card;
	}

	public void setOpen_card(Object open_card) {
		this.open_card = open_card;
	}

	public Object getRide_card() {
		return ride_card;
	}

	public void setRide_card(Object ride_card) {
		this.ride_card = ride_card;
	}

}
