package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * The first nine fields start as null and the rest start as an empty string. A check for an unset
 * value therefore has to differ between the two groups.
 */
public class CpuCard extends BaseBean implements Serializable {
    public String balance;//账户变更后的余额
    public String cardCount;//总累计下卡数
    public String cardOffCount;//脱机累计卡数
    public String charge;//账户变更金额
    public String keyVersion;//密钥版本号
    public String logicNO;//逻辑卡号
    public String mac;//mac
    public String physicsNo;//物理卡号
    public String rand;//随机数
    public String implCode = "";//系统返回码
    public String terminalNo = ""; //终端号
    public String terminalSeq = "";//终端交易流水号
    public String terminalDevice = "";//(PSAM卡号)终端机编号
    public String outlets = "";//网点
    public String proxyFlag = "";//有无代理标记
    public String issueCode = "";//发行码
    public String issueSubCode = "";//卡面代码
    public String mainType = "";//卡主类别
    public String subType = "";//卡商务类别
    public String preTerminalNo = "";//上次终端号
    public String preDealTime = "";//上次交易时间
    public String businessType = "";//商户账户代码
    public String payType = "";//扣款账户标志
    public String operNo = "";//操作员编号
    public String cityCode = "";//城市代码
    public String tradeCode = "";//银行交易码
    public String chargeType = "";//充值类型
    public String cardModel = "";//卡号模式
    public String issueWater = "";//发行方流水号
    public String cardAuthentication = "";//卡认证标志
    public String scatterCode = "";//分散因子
    public String openTime = "";//开始营业时间
    public String closeTime = "";//结束营业时间
}
