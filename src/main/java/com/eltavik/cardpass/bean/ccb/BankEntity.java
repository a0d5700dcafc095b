/*
 * Card-data holder whose public string fields start as empty strings; toString joins number and
 * bank name with no separator, so "1234" and "Abc" give "1234Abc".
 */
package com.eltavik.cardpass.bean.ccb;

public class BankEntity {
    public String bankcardBitmap = ""; //经过base64加密后的数据
    public String bankcardNumber = ""; //银行卡号
    public String bankcardBankName = ""; //所属银行
    public String bankcardBandIdentificationNumber = ""; //银行卡标识
    public String bankcardCardName = ""; //卡名
    public String bankcardCardType = ""; //信用卡/储蓄卡 CREDIT_CARD/ FINANCIAL_CARD / INVALID

    @Override
    public String toString() {
        return bankcardNumber + bankcardBankName;
    }
}
