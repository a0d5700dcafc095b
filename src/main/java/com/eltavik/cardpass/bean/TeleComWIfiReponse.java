/*
 * Holds a reply made of an integer result code, a message and a nested DataBean with connection
 * and error details. Every accessor reads or writes its field directly, with no checks, so null
 * and out-of-range values pass through unchanged. The one non-zero default is DataBean.errorCode,
 * which starts at 1.
 */
package com.eltavik.cardpass.bean;

public class TeleComWIfiReponse {

	private int rs_code;

	public int getRs_code() {
		return rs_code;
	}

	public void setRs_code(int rs_code) {
		this.rs_code = rs_code;
	}

	public String getRs_msg() {
		return rs_msg;
	}

	public void setRs_msg(String rs_msg) {
		this.rs_msg = rs_msg;
	}

	/**
	 * Declared after its accessors; in Java a field's position in the class doesn't affect which
	 * methods can read it.
	 */
	private String rs_msg;

	/**
	 * Null until setData is called, so callers must check it before reading nested fields.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}
	

	/**
	 * Static nested class, so Gson-style or reflective builders can create it without an outer
	 * TeleComWIfiReponse instance.
	 */
	public static class DataBean {
		private int accessType;

		private String appId;
		/**
		 * Starts at 1 rather than 0, so a DataBean whose errorCode is never set still reports 1
		 * from getErrorCode.
		 */
		private int errorCode=1;
		private String errorMsg;

		private String nasip;
		private String openId;
		private String secretKey;
		private String shopId;
		private String spreadPage;
		private String userip;
		private String usermac;
		private String username;
		/**
		 * Plain int defaulting to 0 until set; no unit or range is enforced here.
		 */
		private int adTime;
		public int getAdTime() {
			return adTime;
		}

		public void setAdTime(int adTime) {
			this.adTime = adTime;
		}

		public int getAccessType() {
			return accessType;
		}

		public void setAccessType(int accessType) {
			this.accessType = accessType;
		}

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public int getErrorCode() {
			return errorCode;
		}

		public void setErrorCode(int errorCode) {
			this.errorCode = errorCode;
		}

		public String getErrorMsg() {
			return errorMsg;
		}

		public void setErrorMsg(String errorMsg) {
			this.errorMsg = errorMsg;
		}

		public String getNasip() {
			return nasip;
		}

		public void setNasip(String nasip) {
			this.nasip = nasip;
		}

		public String getOpenId() {
			return openId;
		}

		public void setOpenId(String openId) {
			this.openId = openId;
		}

		public String getSecretKey() {
			return secretKey;
		}

		public void setSecretKey(String secretKey) {
			this.secretKey = secretKey;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public String getSpreadPage() {
			return spreadPage;
		}

		public void setSpreadPage(String spreadPage) {
			this.spreadPage = spreadPage;
		}

		public String getUserip() {
			return userip;
		}

		public void setUserip(String userip) {
			this.userip = userip;
		}

		public String getUsermac() {
			return usermac;
		}

		public void setUsermac(String usermac) {
			this.usermac = usermac;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}
		

	}
	
}
