/*
 * Wraps a list of PulsaTransaction records with a message and an integer status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class PulsaReportResponse {
    String message;
    ArrayList<PulsaTransaction> reportPulsa;
    int status;

    public String getMessage() {
        return message;
    }

    public ArrayList<PulsaTransaction> getReportPulsa() {
        return reportPulsa;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Keeps the passed reference as is, so a null argument leaves getReportPulsa returning null.
     */
    public void setReportPulsa(ArrayList<PulsaTransaction> reportPulsa) {
        this.reportPulsa = reportPulsa;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
