/*
 * A mutable holder for three server URLs and three RSA number strings, passed as one object to
 * HceSdkApi.setConfig.
 */
package com.galnelin.hce.sdk.galnelin;

/**
 * SDK configuration: server URLs and RSA key values.
 */
public class ConfigInfo {
	/**
	 * All six fields stay null until set. Nothing here checks the format of a URL or a key value.
	 */
	private String hceUrl;
	private String nfcUrl;
	/**
	 * The spelling accoutUrl matches the "accoutUrl" prefs key that CardCodeUtil.restoreConfig
	 * writes.
	 */
	private String accoutUrl;
	private String publicModulus;
	private String privateModulus;
	private String privateExponent;

	public String getHceUrl() {
		return hceUrl;
	}

	public void setHceUrl(String hceUrl) {
		this.hceUrl = hceUrl;
	}

	public String getNfcUrl() {
		return nfcUrl;
	}

	public void setNfcUrl(String nfcUrl) {
		this.nfcUrl = nfcUrl;
	}

	public String getAccoutUrl() {
		return accoutUrl;
	}

	public void setAccoutUrl(String accoutUrl) {
		this.accoutUrl = accoutUrl;
	}

	public String getPublicModulus() {
		return publicModulus;
	}

	public void setPublicModulus(String publicModulus) {
		this.publicModulus = publicModulus;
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
}
