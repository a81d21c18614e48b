/*
 * Read-only record of one transaction line: date and contact strings, item code and name, prices,
 * quantity, discount, and stock before and after. All fields are set only from inside this package
 * or by reflection.
 */
package com.solnotra.cashterreport.model;

public class TrxReportItem {
    /**
     * Kept as a String; nothing here parses it into a date.
     */
    String dateInsert;
    String unit;
    String customerName;
    String customerEmail;
    String customerPhone;
    String remark;
    String message;
    String itemCode;
    String itemName;
    double sellPrice;
    double buyPrice;
    double quantity;
    double discount;
    /**
     * Stored as given, not computed from sellPrice, quantity, discount or discountType, so nothing
     * here keeps these values in step.
     */
    double totalPrice;
    double startStock;
    double endStock;
    /**
     * An int code returned as stored; no value is checked or interpreted here.
     */
    int discountType;

    public String getDateInsert() {
        return dateInsert;
    }

    public String getUnit() {
        return unit;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getRemark() {
        return remark;
    }

    public String getMessage() {
        return message;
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

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getDiscount() {
        return discount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getStartStock() {
        return startStock;
    }

    public double getEndStock() {
        return endStock;
    }

    public int getDiscountType() {
        return discountType;
    }
}
