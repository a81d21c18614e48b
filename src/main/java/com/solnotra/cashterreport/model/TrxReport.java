/*
 * Holds a message, an int status and the item list; getReportTrx returns the stored list itself,
 * not a copy.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class TrxReport {
    String message;
    ArrayList<TrxReportItem> reportTrx;
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<TrxReportItem> getReportTrx() {
        return reportTrx;
    }

    public int getStatus() {
        return status;
    }
}
