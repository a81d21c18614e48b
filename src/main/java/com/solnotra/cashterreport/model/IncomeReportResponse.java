/*
 * Pairs two independent row lists, IncomeBuyItem and IncomeSellItem, with a message and an integer
 * status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class IncomeReportResponse {
    String message;
    /**
     * The two lists are set and read separately, and nothing ties their lengths or item codes
     * together; each stays null until its own setter is called.
     */
    ArrayList<IncomeBuyItem> reportIncomeBuy;
    ArrayList<IncomeSellItem> reportIncomeSell;
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<IncomeBuyItem> getReportIncomeBuy() {
        return reportIncomeBuy;
    }

    public ArrayList<IncomeSellItem> getReportIncomeSell() {
        return reportIncomeSell;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportIncomeBuy(ArrayList<IncomeBuyItem> reportIncomeBuy) {
        this.reportIncomeBuy = reportIncomeBuy;
    }

    public void setReportIncomeSell(ArrayList<IncomeSellItem> reportIncomeSell) {
        this.reportIncomeSell = reportIncomeSell;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
