/*
 * Compact user record with id, username, mobile, truename and idenfiycardno, held in private
 * fields with plain accessors. It declares no serialVersionUID, so the JVM derives one from the
 * class shape, and changing its members can break reading older serialized data.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable {
	public int getId() {
		return id;
	}

	public String getIdenfiycardno() {
		return idenfiycardno;
	}

	public String getMobile() {
		return mobile;
	}

	public String getTruename() {
		return truename;
	}

	public String getUsername() {
		return username;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdenfiycardno(String idenfiycardno) {
		this.idenfiycardno = idenfiycardno;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	private int id;

	private String username;

	private String mobile;

	private String truename;

	private String idenfiycardno;

}
