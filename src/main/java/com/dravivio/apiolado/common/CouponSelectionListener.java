/*
 * Callback that receives the Coupon a user picked from a list.
 */
package com.dravivio.apiolado.common;

import com.dravivio.apiolado.model.Coupon;

public interface CouponSelectionListener {
    void onSelection(Coupon coupon);
}
