/*
 * Mutable record for one best-seller row: the item's code, name and unit, its sell price, its
 * discount settings, and its summed quantity and total price. Each getter returns its field and
 * each setter overwrites it without checks.
 */
package com.solnotra.cashterreport.model;

public class BestSellerItem {
    double discount;
    /**
     * This is a raw int, so any value is accepted, and nothing here gives the codes a meaning.
     */
    int discountType;
    String itemCode;
    String itemName;
    double sellPrice;
    /**
     * A double, so fractional quantities fit; numbers default to 0 and strings to null until their
     * setters run.
     */
    double sumQuantity;
    double sumTotalPrice;
    String unit;

    public double getDiscount() {
        return discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public double getSellPrice() {
        return sellPrice;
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

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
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
