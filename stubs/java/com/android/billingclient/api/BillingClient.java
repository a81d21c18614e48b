package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play billing client; billing is a service that is not rebuilt here. It answers
 * unpaid: it knows no product and holds no purchase until a test's own call adds one through
 * {@link Store}. Replies reach the listeners on the main thread, as the real client's do.
 */
public class BillingClient {
    /**
     * The codes sit on the class here; the real library keeps them, with these values, in
     * BillingClient.BillingResponseCode.
     */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_UNAVAILABLE = 4;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int FEATURE_NOT_SUPPORTED = -2;

    /** What the billing service knows: set only by tests. */
    public static final class Store {
        final Map<String, SkuDetails> products = new LinkedHashMap<>();
        final List<Purchase> purchases = new ArrayList<>();
        public int connectionResponse = OK;
        public int queryResponse = OK;
        public boolean subscriptionsSupported = true;
        BillingClient client;
        public SkuDetails inFlow;

        public Store product(String sku, String title, String price, String description) {
            products.put(sku, new SkuDetails(sku, title, price, description));
            return this;
        }

        public void purchase(String sku) {
            purchases.add(new Purchase());
        }

        public void finishBillingFlow(int code) {
            List<Purchase> bought = new ArrayList<>();
            if (code == OK) {
                bought.add(new Purchase());
                purchases.addAll(bought);
            }
            inFlow = null;
            client.post(() -> client.purchasesListener.onPurchasesUpdated(new BillingResult(code), bought));
        }

        public void disconnect() {
            client.ready = false;
            client.post(() -> client.stateListener.onBillingServiceDisconnected());
        }
    }

    private static Store store = new Store();

    public static Store resetStore() {
        store = new Store();
        return store;
    }

    private final PurchasesUpdatedListener purchasesListener;
    private BillingClientStateListener stateListener;
    private boolean ready;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
        store.client = this;
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            // Builds even without a listener or with pending purchases not enabled; the real
            // builder throws IllegalArgumentException then.
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        int code = store.connectionResponse;
        ready = code == OK;
        post(() -> listener.onBillingSetupFinished(new BillingResult(code)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature name gets the subscriptions answer.
        return new BillingResult(store.subscriptionsSupported ? OK : FEATURE_NOT_SUPPORTED);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready || !store.products.containsKey(params.skuDetails.getSku())) {
            return new BillingResult(ready ? ITEM_UNAVAILABLE : SERVICE_DISCONNECTED);
        }
        // Opens no purchase screen; the listener hears only when a test calls
        // Store.finishBillingFlow.
        store.inFlow = params.skuDetails;
        return new BillingResult(OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        int code = ready ? store.queryResponse : SERVICE_DISCONNECTED;
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (code == OK && store.products.containsKey(sku)) {
                details.add(store.products.get(sku));
            }
        }
        post(() -> listener.onSkuDetailsResponse(new BillingResult(code), details));
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        // The type is ignored: every stored purchase comes back.
        return new Purchase.PurchasesResult(ready ? OK : SERVICE_DISCONNECTED, new ArrayList<>(store.purchases));
    }
}
