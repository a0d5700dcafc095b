/*
 * Groups the fields of a charge order: merchant id and password, request and order sequences,
 * amount, product id and description, and a BGURL string. It extends BaseBean and is Serializable.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class YiChargeBean extends BaseBean implements Serializable {
	private String MERCHANTID;

	private String MERCHANTPWD;

	private String ORDERREQTRANSEQ;

	/**
	 * The field is a float, but setORDERAMT takes an int, so values set through it are whole
	 * numbers. For example, setORDERAMT(5) stores 5.0f, and getORDERAMT returns 5.0.
	 */
	private float ORDERAMT;

	private String ORDERSEQ;

	private String PRODUCTDESC;

	private String PRODUCTID;

	private String BGURL;

	

	public String getBGURL() {
		return BGURL;
	}

	public String getMERCHANTID() {
		return MERCHANTID;
	}

	public String getMERCHANTPWD() {
		return MERCHANTPWD;
	}

	public float getORDERAMT() {
		return ORDERAMT;
	}

	public String getORDERREQTRANSEQ() {
		return ORDERREQTRANSEQ;
	}

	public String getORDERSEQ() {
		return ORDERSEQ;
	}

	public String getPRODUCTDESC() {
		return PRODUCTDESC;
	}

	public String getPRODUCTID() {
		return PRODUCTID;
	}

	/**
	 * Parameters use a lowercase first letter, so the bare assignment targets the uppercase field
	 * without needing this.
	 */
	public void setBGURL(String bGURL) {
		BGURL = bGURL;
	}

	public void setMERCHANTID(String mERCHANTID) {
		MERCHANTID = mERCHANTID;
	}

	public void setMERCHANTPWD(String mERCHANTPWD) {
		MERCHANTPWD = mERCHANTPWD;
	}

	/**
	 * The int argument widens to float on assignment; ints above 2^24 can lose precision in that
	 * conversion.
	 */
	public void setORDERAMT(int oRDERAMT) {
		ORDERAMT = oRDERAMT;
	}

	public void setORDERREQTRANSEQ(String oRDERREQTRANSEQ) {
		ORDERREQTRANSEQ = oRDERREQTRANSEQ;
	}

	public void setORDERSEQ(String oRDERSEQ) {
		ORDERSEQ = oRDERSEQ;
	}

	public void setPRODUCTDESC(String pRODUCTDESC) {
		PRODUCTDESC = pRODUCTDESC;
	}

	public void setPRODUCTID(String pRODUCTID) {
		PRODUCTID = pRODUCTID;
	}

}
