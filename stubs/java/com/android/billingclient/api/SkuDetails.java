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

    /** The description. */
    public String a() {
        return description;
    }

    /** The price. */
    public String c() {
        return price;
    }

    /** The product id. */
    public String d() {
        return sku;
    }

    /** The title. */
    public String e() {
        return title;
    }
}
