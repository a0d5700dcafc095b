package com.eltavik.cardpass.page.user.order;

/**
 * Sends "10" as the order type to getOrders: KunLun ticket orders (row type 10, 昆仑之约). All other
 * behaviour comes from AllOrderFragment.
 */
public class KunLunOrderFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "10";
    }
}
