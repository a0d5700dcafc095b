/*
 * Holds the user's identity number, real name and mobile through setters only. No getter exists,
 * so nothing in this class reads them back.
 */
package com.brabetix.baseview.module;

/**
 * Identity of the user, RSA-encrypted into RealNameInfo.verifiedinfo.
 */
public class UserInfo {
    private String idenfiycardno;
    private String truename;
    private String mobile;

    public void setIdenfiycardno(String idenfiycardno) {
        this.idenfiycardno = idenfiycardno;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
