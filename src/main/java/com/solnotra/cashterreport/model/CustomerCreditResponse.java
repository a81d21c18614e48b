/*
 * Carries a list of CustomerCreditItem rows along with a message and an integer status, each read
 * and replaced through plain accessors.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class CustomerCreditResponse {
    String message;
    ArrayList<CustomerCreditItem> reportCustomerCredit;
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<CustomerCreditItem> getReportCustomerCredit() {
        return reportCustomerCredit;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stores the given reference as is, so later edits to that list show through this response.
     */
    public void setReportCustomerCredit(ArrayList<CustomerCreditItem> reportCustomerCredit) {
        this.reportCustomerCredit = reportCustomerCredit;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
