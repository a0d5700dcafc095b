/*
 * Carries the result of a card face-information query as a flat record of text fields, each with
 * one plain getter and one plain setter. No method converts, checks or links values, so a field
 * stays null until its setter runs and then keeps whatever string it was last given. Values enter
 * only through the setters and leave only through the getters. Apart from these fields, the class
 * adds no state to what BaseBean supplies.
 */
package com.eltavik.cardpass.bean.newreadcard;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;

/**
 * 卡面信息查询响应参数
 */
public class CardBean extends BaseBean implements Serializable {

    /**
     * 年检日期
     */
    private String AnnualCheckDate;
    /**
     * Like every field here, CardCSN is held as text. No method reads or derives anything from it,
     * so its format is whatever the setter receives.
     */
    private String CardCSN;
    /**
     * 卡建档日期
     */
    private String CardCreatDate;
    /**
     * 卡失效日期
     */
    private String CardEndDate;
    /**
     * 押金
     */
    private String CardForegift;
    /**
     * CardMediaType is stored and returned unchanged. Nothing in this class interprets its value
     * or ties it to CardType.
     */
    private String CardMediaType;
    /**
     * 卡号
     */
    private String CardNo;
    /**
     * 卡余额
     */
    private String CardRealBalance;
    /**
     * 卡售出日期
     */
    private String CardSoldDate;
    /**
     * 卡启用日期
     */
    private String CardStartDate;
    /**
     * 卡状态
     */
    private String CardStatus;
    /**
     * 卡状态描述
     */
    private String CardStatusDes;
    /**
     * 卡种
     */
    private String CardType;
    /**
     * 持卡人证件号
     */
    private String CardholderIdNo;
    /**
     * 持卡人证件类型
     */
    private String CardholderIdType;
    /**
     * 持卡人姓名
     */
    private String CardholderName;
    /**
     * 持卡人类型
     */
    private String CardholderType;
    /**
     * CreditMonthEx has no logic in this class and is an opaque string that passes unchanged
     * through setCreditMonthEx and getCreditMonthEx.
     */
    private String CreditMonthEx;
    /**
     * EmployeeType is likewise passed through as given. It is not checked against CardholderType
     * or any other field.
     */
    private String EmployeeType;
    /**
     * 是否存在照片区
     */
    private String ExistPhotoArea;
    /**
     * MonthBegin and MonthEnd are independent strings. Nothing checks that one comes before the
     * other or that either is a valid month, so callers comparing them must parse and validate
     * first.
     */
    private String MonthBegin;
    private String MonthEnd;
    /**
     * PublishCode is kept as given, including null or empty, with no trimming or normalisation.
     */
    private String PublishCode;
    /**
     * 交易时间
     */
    private String tradeTime;
    /**
     * YPCardBalance and YPCardBalanceEx are two separate text values. Neither is derived from the
     * other or from CardRealBalance, so each must be set from its own source.
     */
    private String YPCardBalance;
    private String YPCardBalanceEx;
    /**
     * YPCardIsUsed is a string, not a boolean. A caller must compare it to the flag text the
     * source sends rather than test it as true or false.
     */
    private String YPCardIsUsed;
    private String YPCardType;
    /**
     * The YPEven fields form a group of twelve month slots numbered 1 to 12, plus YPEvenTotal and
     * YPEvenYear. They are declared in string order (1, 10, 11, 12, 2, ..., 9), so select a month
     * by the number in the name, not by its position.
     */
    private String YPEvenMonth1;
    private String YPEvenMonth10;
    private String YPEvenMonth11;
    private String YPEvenMonth12;
    private String YPEvenMonth2;
    private String YPEvenMonth3;
    private String YPEvenMonth4;
    private String YPEvenMonth5;
    private String YPEvenMonth6;
    private String YPEvenMonth7;
    private String YPEvenMonth8;
    private String YPEvenMonth9;
    private String YPEvenTotal;
    private String YPEvenYear;
    /**
     * The YPOdd group mirrors the YPEven group one for one: twelve month slots, a total and a
     * year. Each is set and read independently of the even group.
     */
    private String YPOddMonth1;
    private String YPOddMonth10;
    private String YPOddMonth11;
    private String YPOddMonth12;
    private String YPOddMonth2;
    private String YPOddMonth3;
    private String YPOddMonth4;
    private String YPOddMonth5;
    private String YPOddMonth6;
    private String YPOddMonth7;
    private String YPOddMonth8;
    private String YPOddMonth9;
    private String YPOddTotal;
    private String YPOddYear;

    /**
     * Each getter returns its field as stored, with no default. A field that was never set returns
     * null, so callers must null-check before parsing dates or amounts.
     */
    public String getAnnualCheckDate() {
        return AnnualCheckDate;
    }

    public String getCardCSN() {
        return CardCSN;
    }

    public String getCardCreatDate() {
        return CardCreatDate;
    }

    public String getCardEndDate() {
        return CardEndDate;
    }

    /**
     * The deposit is a string. A null or empty value must be handled before converting it to a
     * number.
     */
    public String getCardForegift() {
        return CardForegift;
    }

    public String getCardMediaType() {
        return CardMediaType;
    }

    public String getCardNo() {
        return CardNo;
    }

    /**
     * The balance comes back as text, so arithmetic needs an explicit parse. Its number format is
     * whatever was passed to setCardRealBalance.
     */
    public String getCardRealBalance() {
        return CardRealBalance;
    }

    public String getCardSoldDate() {
        return CardSoldDate;
    }

    public String getCardStartDate() {
        return CardStartDate;
    }

    public String getCardStatus() {
        return CardStatus;
    }

    public String getCardStatusDes() {
        return CardStatusDes;
    }

    public String getCardType() {
        return CardType;
    }

    public String getCardholderIdNo() {
        return CardholderIdNo;
    }

    public String getCardholderIdType() {
        return CardholderIdType;
    }

    public String getCardholderName() {
        return CardholderName;
    }

    public String getCardholderType() {
        return CardholderType;
    }

    public String getCreditMonthEx() {
        return CreditMonthEx;
    }

    public String getEmployeeType() {
        return EmployeeType;
    }

    public String getExistPhotoArea() {
        return ExistPhotoArea;
    }

    public String getMonthBegin() {
        return MonthBegin;
    }

    public String getMonthEnd() {
        return MonthEnd;
    }

    public String getPublishCode() {
        return PublishCode;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getYPCardBalance() {
        return YPCardBalance;
    }

    public String getYPCardBalanceEx() {
        return YPCardBalanceEx;
    }

    public String getYPCardIsUsed() {
        return YPCardIsUsed;
    }

    public String getYPCardType() {
        return YPCardType;
    }

    /**
     * The month getters follow the same string order as the fields, so getYPEvenMonth10 is listed
     * before getYPEvenMonth2. Code that walks the months must call them by number.
     */
    public String getYPEvenMonth1() {
        return YPEvenMonth1;
    }

    public String getYPEvenMonth10() {
        return YPEvenMonth10;
    }

    public String getYPEvenMonth11() {
        return YPEvenMonth11;
    }

    public String getYPEvenMonth12() {
        return YPEvenMonth12;
    }

    public String getYPEvenMonth2() {
        return YPEvenMonth2;
    }

    public String getYPEvenMonth3() {
        return YPEvenMonth3;
    }

    public String getYPEvenMonth4() {
        return YPEvenMonth4;
    }

    public String getYPEvenMonth5() {
        return YPEvenMonth5;
    }

    public String getYPEvenMonth6() {
        return YPEvenMonth6;
    }

    public String getYPEvenMonth7() {
        return YPEvenMonth7;
    }

    public String getYPEvenMonth8() {
        return YPEvenMonth8;
    }

    public String getYPEvenMonth9() {
        return YPEvenMonth9;
    }

    public String getYPEvenTotal() {
        return YPEvenTotal;
    }

    public String getYPEvenYear() {
        return YPEvenYear;
    }

    public String getYPOddMonth1() {
        return YPOddMonth1;
    }

    public String getYPOddMonth10() {
        return YPOddMonth10;
    }

    public String getYPOddMonth11() {
        return YPOddMonth11;
    }

    public String getYPOddMonth12() {
        return YPOddMonth12;
    }

    public String getYPOddMonth2() {
        return YPOddMonth2;
    }

    public String getYPOddMonth3() {
        return YPOddMonth3;
    }

    public String getYPOddMonth4() {
        return YPOddMonth4;
    }

    public String getYPOddMonth5() {
        return YPOddMonth5;
    }

    public String getYPOddMonth6() {
        return YPOddMonth6;
    }

    public String getYPOddMonth7() {
        return YPOddMonth7;
    }

    public String getYPOddMonth8() {
        return YPOddMonth8;
    }

    public String getYPOddMonth9() {
        return YPOddMonth9;
    }

    public String getYPOddTotal() {
        return YPOddTotal;
    }

    public String getYPOddYear() {
        return YPOddYear;
    }

    /**
     * The setters for upper-case fields assign without "this." because the lower-case parameter
     * name differs from the field. If the parameter were renamed to match the field, the line
     * would assign the parameter to itself and leave the field unchanged.
     */
    public void setAnnualCheckDate(String annualCheckDate) {
        AnnualCheckDate = annualCheckDate;
    }

    public void setCardCSN(String cardCSN) {
        CardCSN = cardCSN;
    }

    public void setCardCreatDate(String cardCreatDate) {
        CardCreatDate = cardCreatDate;
    }

    public void setCardEndDate(String cardEndDate) {
        CardEndDate = cardEndDate;
    }

    public void setCardForegift(String cardForegift) {
        CardForegift = cardForegift;
    }

    public void setCardMediaType(String cardMediaType) {
        CardMediaType = cardMediaType;
    }

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
    }

    public void setCardRealBalance(String cardRealBalance) {
        CardRealBalance = cardRealBalance;
    }

    public void setCardSoldDate(String cardSoldDate) {
        CardSoldDate = cardSoldDate;
    }

    public void setCardStartDate(String cardStartDate) {
        CardStartDate = cardStartDate;
    }

    public void setCardStatus(String cardStatus) {
        CardStatus = cardStatus;
    }

    public void setCardStatusDes(String cardStatusDes) {
        CardStatusDes = cardStatusDes;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    public void setCardholderIdNo(String cardholderIdNo) {
        CardholderIdNo = cardholderIdNo;
    }

    public void setCardholderIdType(String cardholderIdType) {
        CardholderIdType = cardholderIdType;
    }

    public void setCardholderName(String cardholderName) {
        CardholderName = cardholderName;
    }

    public void setCardholderType(String cardholderType) {
        CardholderType = cardholderType;
    }

    public void setCreditMonthEx(String creditMonthEx) {
        CreditMonthEx = creditMonthEx;
    }

    public void setEmployeeType(String employeeType) {
        EmployeeType = employeeType;
    }

    public void setExistPhotoArea(String existPhotoArea) {
        ExistPhotoArea = existPhotoArea;
    }

    public void setMonthBegin(String monthBegin) {
        MonthBegin = monthBegin;
    }

    public void setMonthEnd(String monthEnd) {
        MonthEnd = monthEnd;
    }

    public void setPublishCode(String publishCode) {
        PublishCode = publishCode;
    }

    /**
     * Here the parameter has exactly the same name as the field, so "this." is what sends the
     * value to the field. The same holds for every YP setter below.
     */
    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setYPCardBalance(String YPCardBalance) {
        this.YPCardBalance = YPCardBalance;
    }

    public void setYPCardBalanceEx(String YPCardBalanceEx) {
        this.YPCardBalanceEx = YPCardBalanceEx;
    }

    public void setYPCardIsUsed(String YPCardIsUsed) {
        this.YPCardIsUsed = YPCardIsUsed;
    }

    public void setYPCardType(String YPCardType) {
        this.YPCardType = YPCardType;
    }

    public void setYPEvenMonth1(String YPEvenMonth1) {
        this.YPEvenMonth1 = YPEvenMonth1;
    }

    public void setYPEvenMonth10(String YPEvenMonth10) {
        this.YPEvenMonth10 = YPEvenMonth10;
    }

    public void setYPEvenMonth11(String YPEvenMonth11) {
        this.YPEvenMonth11 = YPEvenMonth11;
    }

    public void setYPEvenMonth12(String YPEvenMonth12) {
        this.YPEvenMonth12 = YPEvenMonth12;
    }

    public void setYPEvenMonth2(String YPEvenMonth2) {
        this.YPEvenMonth2 = YPEvenMonth2;
    }

    public void setYPEvenMonth3(String YPEvenMonth3) {
        this.YPEvenMonth3 = YPEvenMonth3;
    }

    public void setYPEvenMonth4(String YPEvenMonth4) {
        this.YPEvenMonth4 = YPEvenMonth4;
    }

    public void setYPEvenMonth5(String YPEvenMonth5) {
        this.YPEvenMonth5 = YPEvenMonth5;
    }

    public void setYPEvenMonth6(String YPEvenMonth6) {
        this.YPEvenMonth6 = YPEvenMonth6;
    }

    public void setYPEvenMonth7(String YPEvenMonth7) {
        this.YPEvenMonth7 = YPEvenMonth7;
    }

    public void setYPEvenMonth8(String YPEvenMonth8) {
        this.YPEvenMonth8 = YPEvenMonth8;
    }

    public void setYPEvenMonth9(String YPEvenMonth9) {
        this.YPEvenMonth9 = YPEvenMonth9;
    }

    /**
     * Stores the total as given. It neither reads nor updates any YPEvenMonth field, so the total
     * and the months can disagree if they are set from different sources.
     */
    public void setYPEvenTotal(String YPEvenTotal) {
        this.YPEvenTotal = YPEvenTotal;
    }

    public void setYPEvenYear(String YPEvenYear) {
        this.YPEvenYear = YPEvenYear;
    }

    public void setYPOddMonth1(String YPOddMonth1) {
        this.YPOddMonth1 = YPOddMonth1;
    }

    public void setYPOddMonth10(String YPOddMonth10) {
        this.YPOddMonth10 = YPOddMonth10;
    }

    public void setYPOddMonth11(String YPOddMonth11) {
        this.YPOddMonth11 = YPOddMonth11;
    }

    public void setYPOddMonth12(String YPOddMonth12) {
        this.YPOddMonth12 = YPOddMonth12;
    }

    public void setYPOddMonth2(String YPOddMonth2) {
        this.YPOddMonth2 = YPOddMonth2;
    }

    public void setYPOddMonth3(String YPOddMonth3) {
        this.YPOddMonth3 = YPOddMonth3;
    }

    public void setYPOddMonth4(String YPOddMonth4) {
        this.YPOddMonth4 = YPOddMonth4;
    }

    public void setYPOddMonth5(String YPOddMonth5) {
        this.YPOddMonth5 = YPOddMonth5;
    }

    public void setYPOddMonth6(String YPOddMonth6) {
        this.YPOddMonth6 = YPOddMonth6;
    }

    public void setYPOddMonth7(String YPOddMonth7) {
        this.YPOddMonth7 = YPOddMonth7;
    }

    public void setYPOddMonth8(String YPOddMonth8) {
        this.YPOddMonth8 = YPOddMonth8;
    }

    public void setYPOddMonth9(String YPOddMonth9) {
        this.YPOddMonth9 = YPOddMonth9;
    }

    public void setYPOddTotal(String YPOddTotal) {
        this.YPOddTotal = YPOddTotal;
    }

    /**
     * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding,
     * removing or retyping any field changes it, and instances serialized before such a change no
     * longer deserialize after it.
     */
    public void setYPOddYear(String YPOddYear) {
        this.YPOddYear = YPOddYear;
    }


}
