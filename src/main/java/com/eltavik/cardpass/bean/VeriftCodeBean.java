/*
 * Carries one verifycode string, which stays null until setVerifycode is called.
 */
package com.eltavik.cardpass.bean;

public class VeriftCodeBean{
    private String verifycode;

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
    }
}
