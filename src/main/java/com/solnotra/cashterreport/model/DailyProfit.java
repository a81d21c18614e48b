/*
 * Mutable row for one transaction date, with its summed buy total, summed sell total and profit.
 */
package com.solnotra.cashterreport.model;

public class DailyProfit {
    String dateTrx;
    /**
     * Stored on its own and never derived here from sumTotSell and sumTotBuy, so whoever changes a
     * total must also set profit.
     */
    double profit;
    double sumTotBuy;
    double sumTotSell;

    public String getDateTrx() {
        return dateTrx;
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

    public void setDateTrx(String dateTrx) {
        this.dateTrx = dateTrx;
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
