/*
 * Mutable row for one item on the sell side of the income report. It holds the same fields as a
 * best-seller row: the item's identity and unit, its sell price, its discount settings, and its
 * summed quantity and total.
 */
package com.solnotra.cashterreport.model;

public class IncomeSellItem {
    double discount;
    /**
     * Any int is taken as is; this class neither validates discountType nor applies the discount
     * to sellPrice or sumTotalPrice.
     */
    int discountType;
    String itemCode;
    String itemName;
    double sellPrice;
    double sumQuantity;
    /**
     * Stored rather than computed, so it can differ from sellPrice times sumQuantity; strings
     * default to null and numbers to 0.
     */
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
