package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing client's product details listener. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
}
