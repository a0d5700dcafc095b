package com.eltavik.cardpass.page.user.order;

/**
 * Sends "7" as the order type to getOrders: DIY card orders (row type 7, DIY制卡). All other
 * behaviour comes from AllOrderFragment.
 */
public class DIYOrderFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "7";
    }
}
