/*
 * Wraps a list of best-seller rows with a message and an integer status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class BestSellerResponse {
    String message;
    ArrayList<BestSellerItem> reportBestSeller;
    int status;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this
     * response; the list is null until set.
     */
    public ArrayList<BestSellerItem> getReportBestSeller() {
        return reportBestSeller;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportBestSeller(ArrayList<BestSellerItem> reportBestSeller) {
        this.reportBestSeller = reportBestSeller;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
