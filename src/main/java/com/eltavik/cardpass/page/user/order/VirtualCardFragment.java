package com.eltavik.cardpass.page.user.order;

/**
 * Sends "8" as the order type to getOrders: virtual bus card orders (row type 8, 公交卡). All other
 * behaviour comes from AllOrderFragment.
 */
public class VirtualCardFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "8";
    }
}
