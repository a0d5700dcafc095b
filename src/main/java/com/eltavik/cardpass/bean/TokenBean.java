/*
 * Carries two tokens as public strings that start as "" rather than null. The setters still accept
 * and store null.
 */
package com.eltavik.cardpass.bean;

public class TokenBean {
	public String access_token = "";

	public String getAccess_token() {
		return access_token;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public String getUser_token() {
		return user_token;
	}

	public void setUser_token(String user_token) {
		this.user_token = user_token;
	}

	public String user_token = "";
}
