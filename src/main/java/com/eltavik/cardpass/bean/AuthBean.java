/*
 * Holds an overall auth_status flag and a list of AuthStatusBean entries that starts empty.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthBean extends BaseBean implements Serializable {
    public boolean auth_status;
    public List<AuthStatusBean> auth_list = new ArrayList<>();
}
