package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * Reply of the login call: the app token, the user's token with its lifetime, and the user. An
 * anonymous login (no mobile) brings the app token only.
 */
public class UserLoginBean implements Serializable {
    public String access_token;
    public String user_token;
    public String expires_in;
    public UserBean user;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getUser_login_token() {
        return user_token;
    }
}
