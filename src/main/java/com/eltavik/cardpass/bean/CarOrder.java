/*
 * Parking order record with public fields only; orderstatus, ordertype and paytype are plain ints
 * whose code values are not defined here.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class CarOrder extends BaseBean implements Serializable {
    public String checkintime; // 入场时间
    public String checkouttime; // 出库时间
    public String create_time;
    public int id;
    public String orderno;
    public int orderstatus;
    public int ordertype;
    public String parkid;
    public float paymoney;
    public int paytype;
    public String plateno;
    public String remark;
    public String rfid;
}
