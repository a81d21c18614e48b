package com.android.billingclient.api;

/** Stand-in for the billing client's product details. */
public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String price;
    private final String description;

    SkuDetails(String sku, String title, String price, String description) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.description = description;
    }

    public String a() {
        return description;
    }

    public String c() {
        return price;
    }

    public String d() {
        return sku;
    }

    public String e() {
        return title;
    }
}
