/*
 * Read-only holder for an active period string, a message and an integer status, since no setters
 * exist.
 */
package com.solnotra.cashterreport.model;

public class ActivePeriodResponse {
    String activePeriod;
    String message;
    int status;

    public String getActivePeriod() {
        return activePeriod;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
