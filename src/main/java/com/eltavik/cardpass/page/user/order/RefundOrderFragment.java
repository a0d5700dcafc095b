package com.eltavik.cardpass.page.user.order;

/**
 * Sends "3" as the order type to getOrders: withdrawal orders (type 3; the row mapper names no
 * withdrawal type). All other behaviour comes from AllOrderFragment.
 */
public class RefundOrderFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "3";
    }
}
