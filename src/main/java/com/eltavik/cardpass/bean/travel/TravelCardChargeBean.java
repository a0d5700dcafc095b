/*
 * Groups a card kind with its charge and opening amounts, all kept as strings. Unlike the other
 * travel beans, it does not extend BaseBean, so it carries only these three values.
 */
package com.eltavik.cardpass.bean.travel;

import java.io.Serializable;

/**
 * 旅游卡充值金额
 */
public class TravelCardChargeBean implements Serializable {

    /**
     * 旅游卡卡种
     */
    private String cardKind;
    /**
     * 充值金额
     */
    private String chargeAmt;
    /**
     * 开卡金额
     */
    private String openAmt;

    public String getCardKind() {
        return cardKind;
    }

    public String getChargeAmt() {
        return chargeAmt;
    }

    public String getOpenAmt() {
        return openAmt;
    }

    public void setCardKind(String cardKind) {
        this.cardKind = cardKind;
    }

    public void setChargeAmt(String chargeAmt) {
        this.chargeAmt = chargeAmt;
    }

    public void setOpenAmt(String openAmt) {
        this.openAmt = openAmt;
    }

}
