/*
 * Carries the MonthlyProfit rows plus a message and an integer status through plain accessors.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class MonthlyReportResponse {
    String message;
    ArrayList<MonthlyProfit> reportMonthly;
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<MonthlyProfit> getReportMonthly() {
        return reportMonthly;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * here.
     */
    public void setReportMonthly(ArrayList<MonthlyProfit> reportMonthly) {
        this.reportMonthly = reportMonthly;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
