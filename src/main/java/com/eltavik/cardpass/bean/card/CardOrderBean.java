package com.eltavik.cardpass.bean.card;

/**
 * A card charge order as the order lists show it: the order record with its seller.
 */
public class CardOrderBean extends CardChargeOrderBean {
    private String seller;

    public String getSeller() {
        return seller;
    }
}
