/*
 * Mutable row for one item, identified by code and name, with its summed buy total, summed sell
 * total and profit.
 */
package com.solnotra.cashterreport.model;

public class ProductProfit {
    String itemCode;
    String itemName;
    /**
     * Stored as given and never recomputed as sumTotSell minus sumTotBuy, so the three values can
     * disagree if they are set separately.
     */
    double profit;
    double sumTotBuy;
    double sumTotSell;

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public double getProfit() {
        return profit;
    }

    public double getSumTotBuy() {
        return sumTotBuy;
    }

    public double getSumTotSell() {
        return sumTotSell;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setSumTotBuy(double sumTotBuy) {
        this.sumTotBuy = sumTotBuy;
    }

    public void setSumTotSell(double sumTotSell) {
        this.sumTotSell = sumTotSell;
    }
}
