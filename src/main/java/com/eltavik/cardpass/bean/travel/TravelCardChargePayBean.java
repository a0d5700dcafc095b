/*
 * Inherited BaseBean state sits on this object, while the result payload lives in data. data stays
 * null until setData is called.
 */
package com.eltavik.cardpass.bean.travel;

import com.eltavik.cardpass.bean.BaseBean;

import java.io.Serializable;

/**
 * 旅游卡充值响应
 */
public class TravelCardChargePayBean extends BaseBean implements Serializable {
    private TravelChargeResultBean data;

    public TravelChargeResultBean getData() {
        return data;
    }

    public void setData(TravelChargeResultBean data) {
        this.data = data;
    }
}
