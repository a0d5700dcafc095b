/*
 * Reuses the order list unchanged and passes only type code 13 to the order request.
 */
package com.eltavik.cardpass.page.user.order;

public class PowerChargeFragment extends AllOrderFragment {
    @Override
    protected String getOrderType() {
        return "13";
    }
}
