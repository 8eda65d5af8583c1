/*
 * Stand-in for Google Play Billing: only the members this project calls. The stand-in store
 * answers unpaid: it lists the products asked for, but no purchase ever comes back by itself.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
