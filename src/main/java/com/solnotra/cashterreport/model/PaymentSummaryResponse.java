/*
 * Flat holder of payment totals over several periods, plus a lifetime figure, a total credit
 * figure, a message and an integer status. There are no lists. Every amount is a separate double
 * with its own getter and setter, and none is computed from another.
 */
package com.solnotra.cashterreport.model;

public class PaymentSummaryResponse {
    /**
     * All doubles start at 0, so an amount that was never set reads the same as a real zero.
     */
    double lifetime;
    String message;
    double payLastMonth;
    /**
     * Set on its own, and no code here relates it to payLastMonth or payThisMonth.
     */
    double payLastMonthToSameDay;
    double payLastTwoMonth;
    double payLastWeek;
    double payThisMonth;
    double payToday;
    double payYesterday;
    /**
     * Unlike the amounts this is an int, and it also defaults to 0 when not assigned.
     */
    int status;
    /**
     * Kept apart from lifetime, and no code here sums or compares the two.
     */
    double totalCredit;

    public double getLifetime() {
        return lifetime;
    }

    public String getMessage() {
        return message;
    }

    public double getPayLastMonth() {
        return payLastMonth;
    }

    public double getPayLastMonthToSameDay() {
        return payLastMonthToSameDay;
    }

    public double getPayLastTwoMonth() {
        return payLastTwoMonth;
    }

    public double getPayLastWeek() {
        return payLastWeek;
    }

    public double getPayThisMonth() {
        return payThisMonth;
    }

    public double getPayToday() {
        return payToday;
    }

    public double getPayYesterday() {
        return payYesterday;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalCredit() {
        return totalCredit;
    }

    public void setLifetime(double lifetime) {
        this.lifetime = lifetime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayLastMonth(double payLastMonth) {
        this.payLastMonth = payLastMonth;
    }

    public void setPayLastMonthToSameDay(double payLastMonthToSameDay) {
        this.payLastMonthToSameDay = payLastMonthToSameDay;
    }

    public void setPayLastTwoMonth(double payLastTwoMonth) {
        this.payLastTwoMonth = payLastTwoMonth;
    }

    public void setPayLastWeek(double payLastWeek) {
        this.payLastWeek = payLastWeek;
    }

    public void setPayThisMonth(double payThisMonth) {
        this.payThisMonth = payThisMonth;
    }

    public void setPayToday(double payToday) {
        this.payToday = payToday;
    }

    public void setPayYesterday(double payYesterday) {
        this.payYesterday = payYesterday;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCredit(double totalCredit) {
        this.totalCredit = totalCredit;
    }
}
