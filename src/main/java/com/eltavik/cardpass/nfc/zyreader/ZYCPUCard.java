package com.eltavik.cardpass.nfc.zyreader;

import java.io.Serializable;

/**
 * Card state collected across reading, charging and debit. Every value is a String, so format and
 * length are left to the code that fills each field.
 */
public class ZYCPUCard implements Serializable{
    //物理
    public String physicsNo;//物理卡号
    public String keyVersion;//逻辑密钥版本
    public String logicNO;//逻辑卡号
    public String rand;//伪随机数
    public String charge;//可用充值次数
    public String cardCount;//用户卡累计充值次数
    public String cardOffCount;//用户卡累计充值次数补录
    //充值
    public String implCode = "";//接口代码
    public String terminalNo = "";//网点号
    public String terminalSeq = "";//网点设备流水
    public String terminalDevice = "";//设备
    public String outlets = "";//操作员
    public String proxyFlag = "";//是否代理机构
    //消费扣款
    public String issueCode = "";//电脑发卡站号
    public String issueSubCode = "";//发卡站点
    public String mainType = "";//主卡型
    public String subType = "";//子卡型
    public String preTerminalNo = "";//上次交易终端机编号
    public String preDealTime = "";//上次交易时间
    public String businessType = "";//交易类型标识
    public String payType = "";//支付类型标识
    public String operNo = "";//操作员代码
    public String cityCode = "";//城市代码
    public String tradeCode = "";//行业代码
    public String chargeType = "";//卡启用标志（0x00：禁用，0x01：启用）
    public String cardModel = "";//票卡型号
    public String issueWater = "";//发卡站流水
    public String cardAuthentication = "";//卡认证措施
    public String scatterCode = "";//分散码
    public String openTime = "";//开通标志
    public String closeTime = "";
    public String balance;//余额
    public String mac;//mac
}
