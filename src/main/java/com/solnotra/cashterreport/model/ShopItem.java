/*
 * Mutable catalogue entry for one item. It holds a numeric id, code, name and unit, buy and sell
 * prices, a stock level, discount settings, and the int fields productType, status and
 * stockEnable. Each setter overwrites its field without checks.
 */
package com.solnotra.cashterreport.model;

public class ShopItem {
    double discount;
    /**
     * discountType, productType, status and stockEnable are raw ints; nothing here gives their
     * values a meaning or restricts their range.
     */
    int discountType;
    /**
     * Defaults to 0 until setId runs, so an unset id cannot be told apart from a real 0.
     */
    int id;
    double itemBuyPrice;
    String itemCode;
    String itemName;
    /**
     * Held separately from discount, and the class never applies the discount to this price.
     */
    double itemSellPrice;
    /**
     * A double, so fractional stock fits; it is stored whatever stockEnable holds, and nothing
     * here changes it apart from setItemStock.
     */
    double itemStock;
    int productType;
    int status;
    int stockEnable;
    String unit;

    public double getDiscount() {
        return discount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public int getId() {
        return id;
    }

    public double getItemBuyPrice() {
        return itemBuyPrice;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public double getItemSellPrice() {
        return itemSellPrice;
    }

    public double getItemStock() {
        return itemStock;
    }

    public int getProductType() {
        return productType;
    }

    public int getStatus() {
        return status;
    }

    public int getStockEnable() {
        return stockEnable;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setItemBuyPrice(double itemBuyPrice) {
        this.itemBuyPrice = itemBuyPrice;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemSellPrice(double itemSellPrice) {
        this.itemSellPrice = itemSellPrice;
    }

    public void setItemStock(double itemStock) {
        this.itemStock = itemStock;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockEnable(int stockEnable) {
        this.stockEnable = stockEnable;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
