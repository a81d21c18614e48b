/*
 * Mutable row that pairs a date string with one item's code, name and unit, and with its summed
 * quantity, total price, sumBuyPriceMst value and profit.
 */
package com.solnotra.cashterreport.model;

public class ProfitItem {
    String date;
    String itemCode;
    String itemName;
    /**
     * Not derived here from sumTotalPrice and sumBuyPriceMst; each setter writes only its own
     * field, so callers must keep the values consistent.
     */
    double profit;
    double sumBuyPriceMst;
    /**
     * A double, so fractional quantities fit; like the other numbers it is 0 until set, while the
     * strings start as null.
     */
    double sumQuantity;
    double sumTotalPrice;
    String unit;

    public String getDate() {
        return date;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public double getProfit() {
        return profit;
    }

    public double getSumBuyPriceMst() {
        return sumBuyPriceMst;
    }

    public double getSumQuantity() {
        return sumQuantity;
    }

    public double getSumTotalPrice() {
        return sumTotalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setSumBuyPriceMst(double sumBuyPriceMst) {
        this.sumBuyPriceMst = sumBuyPriceMst;
    }

    public void setSumQuantity(double sumQuantity) {
        this.sumQuantity = sumQuantity;
    }

    public void setSumTotalPrice(double sumTotalPrice) {
        this.sumTotalPrice = sumTotalPrice;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
