/*
 * Holds the per-item ProductProfit rows with a message and an integer status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class ProductReportResponse {
    String message;
    ArrayList<ProductProfit> reportProduct;
    int status;

    public String getMessage() {
        return message;
    }

    /**
     * Gives out the same list object it stores, so changes made by a caller are visible to any
     * later reader of this response.
     */
    public ArrayList<ProductProfit> getReportProduct() {
        return reportProduct;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportProduct(ArrayList<ProductProfit> reportProduct) {
        this.reportProduct = reportProduct;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
