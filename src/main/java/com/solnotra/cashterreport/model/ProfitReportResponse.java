/*
 * Carries ProfitItem rows with a message and an integer status through plain getters and setters.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class ProfitReportResponse {
    String message;
    /**
     * Null until setReportProfit is called, and the getter returns this same reference rather than
     * a copy.
     */
    ArrayList<ProfitItem> reportProfit;
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<ProfitItem> getReportProfit() {
        return reportProfit;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportProfit(ArrayList<ProfitItem> reportProfit) {
        this.reportProfit = reportProfit;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
