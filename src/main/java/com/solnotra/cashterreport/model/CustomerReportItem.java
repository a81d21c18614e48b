/*
 * Read-only record of one customer's contact fields, a transaction count and a summed total price;
 * unset fields read as null or 0.
 */
package com.solnotra.cashterreport.model;

public class CustomerReportItem {
    String customerName;
    String customerEmail;
    String customerPhone;
    int totTrx;
    double sumTotalPrice;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public int getTotTrx() {
        return totTrx;
    }

    public double getSumTotalPrice() {
        return sumTotalPrice;
    }
}
