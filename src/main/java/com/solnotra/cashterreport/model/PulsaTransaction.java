/*
 * Mutable record of one PulsaTransaction. It holds the customer's name and email, an insert date
 * as a String, the item code and name, buy, sell and total prices, and message and remark text.
 * Every setter simply overwrites its field with no validation.
 */
package com.solnotra.cashterreport.model;

public class PulsaTransaction {
    /**
     * Prices are doubles that read 0 until set.
     */
    double buyPrice;
    String customerEmail;
    String customerName;
    /**
     * Kept as raw text, with no date parsing or format checking in this class.
     */
    String dateInsert;
    String itemCode;
    String itemName;
    /**
     * A per-transaction text field, separate from the status message in PulsaReportResponse.
     */
    String message;
    String remark;
    double sellPrice;
    /**
     * Stored on its own; nothing here computes it from sellPrice or relates it to buyPrice.
     */
    double totalPrice;

    public double getBuyPrice() {
        return buyPrice;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDateInsert() {
        return dateInsert;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getMessage() {
        return message;
    }

    public String getRemark() {
        return remark;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDateInsert(String dateInsert) {
        this.dateInsert = dateInsert;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
