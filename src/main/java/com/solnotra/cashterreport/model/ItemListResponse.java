/*
 * Holds a list of ShopItem entries with a message and an integer status, read and replaced through
 * plain accessors.
 */
package com.solnotra.cashterreport.model;

import java.util.ArrayList;

public class ItemListResponse {
    String message;
    ArrayList<ShopItem> mstItem;
    int status;

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored list reference directly, so it is null if setMstItem was never called.
     */
    public ArrayList<ShopItem> getMstItem() {
        return mstItem;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMstItem(ArrayList<ShopItem> mstItem) {
        this.mstItem = mstItem;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
