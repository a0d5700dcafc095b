package com.eltavik.cardpass.page.user.order;

/**
 * Sends "5" as the order type to getOrders: QR ride orders (row type 5, 二维码乘车). All other
 * behaviour comes from AllOrderFragment.
 */
public class BusQrOrderFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "5";
    }
}
