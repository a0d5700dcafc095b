/*
 * Bean for one command/response pair of a tap, keyed by a serial number; Gson uses the field
 * names, "receice" included, as JSON keys.
 */
package com.galnelin.hce.sdk.model;

/**
 * One APDU pair of a tap, for the APDU log.
 */
public class ApduInfo {
	private String serialNumber;
	private String receice;
	private String send;

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getReceice() {
		return receice;
	}

	public void setReceice(String receice) {
		this.receice = receice;
	}

	public String getSend() {
		return send;
	}

	public void setSend(String send) {
		this.send = send;
	}
}
