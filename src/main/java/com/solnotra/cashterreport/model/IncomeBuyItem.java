/*
 * Mutable row for one item on the buy side of the income report: its code, name, unit, buy price,
 * summed quantity and summed total price.
 */
package com.solnotra.cashterreport.model;

public class IncomeBuyItem {
    /**
     * Double fields default to 0 and String fields to null until their setters run.
     */
    double buyPrice;
    String itemCode;
    String itemName;
    double sumQuantity;
    /**
     * Set separately from buyPrice and sumQuantity, and nothing here checks that it equals their
     * product.
     */
    double sumTotalPrice;
    String unit;

    public double getBuyPrice() {
        return buyPrice;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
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

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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
