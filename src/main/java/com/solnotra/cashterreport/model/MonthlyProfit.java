/*
 * Mutable row for one month with its summed buy total, summed sell total and profit; the month is
 * kept as a String.
 */
package com.solnotra.cashterreport.model;

public class MonthlyProfit {
    String month;
    /**
     * Held apart from the two totals, so setting sumTotBuy or sumTotSell leaves profit unchanged.
     */
    double profit;
    double sumTotBuy;
    double sumTotSell;

    public String getMonth() {
        return month;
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

    public void setMonth(String month) {
        this.month = month;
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
