/*
 * Read-only record of one customer's contact fields and three summed amounts. Fields are
 * package-private with no setters, so they stay null or 0 unless code in this package or
 * reflection sets them.
 */
package com.solnotra.cashterreport.model;

public class CustomerCreditItem {
    String customerName;
    String customerEmail;
    String customerPhone;
    double sumTotalPrice;
    double sumPay;
    double sumChange;

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public double getSumTotalPrice() {
        return sumTotalPrice;
    }

    public double getSumPay() {
        return sumPay;
    }

    public double getSumChange() {
        return sumChange;
    }
}
