package com.android.billingclient.api;

/** Stand-in for the billing client's connection state listener. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
