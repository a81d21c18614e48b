package com.android.billingclient.api;

/** Stand-in for the billing client's product details. */
public final class SkuDetails {
    private final String sku;
    private final String title;
    private final String price;
    private final String description;

    /**
     * Takes the fields directly; the billing library parses SkuDetails from a JSON string.
     */
    SkuDetails(String sku, String title, String price, String description) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }
}
