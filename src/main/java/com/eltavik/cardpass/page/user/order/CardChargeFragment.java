package com.eltavik.cardpass.page.user.order;

/**
 * Sends "1" as the order type to getOrders: card charge orders (row type 1, 一卡通). All other
 * behaviour comes from AllOrderFragment.
 */
public class CardChargeFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "1";
    }
}
