/*
 * Holds the post-charge balance as a string. TravelCardChargePayBean nests one of these objects as
 * its data payload.
 */
package com.eltavik.cardpass.bean.travel;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;

public class TravelChargeResultBean extends BaseBean implements Serializable {
    /**
     * 充值后的余额
     */
    private String mainAmt;

    public String getMainAmt() {
        return mainAmt;
    }

    public void setMainAmt(String mainAmt) {
        this.mainAmt = mainAmt;
    }
}
