package com.eltavik.cardpass.page.user.order;

/**
 * Sends "2" as the order type to getOrders: wallet top-up orders (row type 2, 充值). All other
 * behaviour comes from AllOrderFragment.
 */
public class BalanceChargeFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "2";
    }
}
