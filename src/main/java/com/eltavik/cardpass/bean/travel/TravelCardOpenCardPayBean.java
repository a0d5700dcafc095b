/*
 * Holds the trade number from the card-opening payment response as a single string, alongside
 * inherited BaseBean state.
 */
package com.eltavik.cardpass.bean.travel;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;

/**
 * 旅游卡开卡支付
 */
public class TravelCardOpenCardPayBean extends BaseBean implements Serializable {
    /**
     * 交易号
     */
    private String TradeNo;

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String tradeNo) {
        TradeNo = tradeNo;
    }
}
