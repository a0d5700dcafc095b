/*
 * Serializable wrapper around one CardChargeComParam. setParam returns this for chaining, and the
 * class does not extend BaseBean.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

public class CardChargeCom implements Serializable {

    /**
     * 数据库唯一标识
     */
    private Long id;
    private CardChargeComParam param;

    public CardChargeComParam getParam() {
        return param;
    }

    public CardChargeCom setParam(CardChargeComParam param) {
        this.param = param;
        return this;
    }
}
