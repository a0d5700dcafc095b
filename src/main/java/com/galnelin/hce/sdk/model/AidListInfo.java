/*
 * Gson bean for the AID registration reply: a response code and description; the field names are
 * the JSON keys.
 */
package com.galnelin.hce.sdk.model;

/**
 * AID list reply (txninfo of the AID registration).
 */
public class AidListInfo {
	private String responsecode;
	private String responsedesc;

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
}
