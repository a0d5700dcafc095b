package com.eltavik.cardpass.bean.ccb;

/**
 * The first five fields start with fixed values. BRANCHID, the three remarks, APP_IMEI and
 * GPS_INFO start empty.
 */
public class SecurityReq extends BaseReq {

    public String SYS_CODE = "0250"; //渠道号
    public String APP_NAME = "com.symetor.hnfsk"; //app包名
    public String MP_CODE = "01"; //下载渠道
    public String SEC_VERSION = "1.0.0"; //安全程序版本
    public String TXCODE = "SZPHJJIdentityVerify"; //业务用码
    public String BRANCHID = ""; //分行号
    public String Rmrk_1_Rcrd_Cntnt = ""; // 附言1
    public String Rmrk_2_Rcrd_Cntnt = ""; // 附言2
    public String Rmrk_3_Rcrd_Cntnt = ""; //附言3

    public String APP_IMEI = ""; //手机序列号
    public String GPS_INFO = ""; //GPS位置
}
