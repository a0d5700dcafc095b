/*
 * Vehicle record exposed through public fields only, with no accessors or checks.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class CarBean extends BaseBean implements Serializable {
    public String create_time;
    public int id;
    public String plateno;
    public int platetype;
    public String rfid;
    public int uid;
    public String update_time;
}
