/*
 * Carries a list of CustomerReportItem rows plus a message and an integer status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class CustomerReportResponse {
    String message;
    /**
     * Null until setReportCustomer runs, so callers should expect null rather than an empty list.
     */
    ArrayList<CustomerReportItem> reportCustomer;
    /**
     * Defaults to 0 when never set, like any unassigned int field.
     */
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<CustomerReportItem> getReportCustomer() {
        return reportCustomer;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportCustomer(ArrayList<CustomerReportItem> reportCustomer) {
        this.reportCustomer = reportCustomer;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
