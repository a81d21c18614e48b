/*
 * Holds a list of Shop entries together with two date strings, an open counter, a message and an
 * integer status.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class ShopInfoResponse {
    /**
     * Both date fields are plain Strings with no parsing or format check.
     */
    String dateNow;
    String message;
    /**
     * The getter returns this list reference itself, and the list is null until setMyShop runs.
     */
    ArrayList<Shop> myShop;
    String myStartDate;
    /**
     * setOpenCounter accepts any int; the class imposes no range, and the value starts at 0.
     */
    int openCounter;
    int status;

    public String getDateNow() {
        return dateNow;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Shop> getMyShop() {
        return myShop;
    }

    public String getMyStartDate() {
        return myStartDate;
    }

    public int getOpenCounter() {
        return openCounter;
    }

    public int getStatus() {
        return status;
    }

    public void setDateNow(String dateNow) {
        this.dateNow = dateNow;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyShop(ArrayList<Shop> myShop) {
        this.myShop = myShop;
    }

    public void setMyStartDate(String myStartDate) {
        this.myStartDate = myStartDate;
    }

    public void setOpenCounter(int openCounter) {
        this.openCounter = openCounter;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
