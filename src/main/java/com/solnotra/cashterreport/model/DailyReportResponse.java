/*
 * Holds the per-date DailyProfit rows together with a message and an integer status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class DailyReportResponse {
    String message;
    ArrayList<DailyProfit> reportDaily;
    int status;

    public String getMessage() {
        return message;
    }

    /**
     * Hands back the live list reference, so sorting or editing it changes this object's contents,
     * and it is null if never set.
     */
    public ArrayList<DailyProfit> getReportDaily() {
        return reportDaily;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportDaily(ArrayList<DailyProfit> reportDaily) {
        this.reportDaily = reportDaily;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
