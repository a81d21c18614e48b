package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing client's purchases-updated listener. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
