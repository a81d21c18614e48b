/*
 * Purchase carries no data here, unlike the billing library's, which has token and order fields.
 */
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing client's purchase. */
public final class Purchase {

    public static final class PurchasesResult {
        private final int responseCode;
        private final List<Purchase> purchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }

        public int getResponseCode() {
            return responseCode;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
