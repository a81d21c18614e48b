package com.solnotra.cashterreport.model;

/**
 * One shop of the signed-in account, as listed in ShopInfoResponse.myShop.
 */
public class Shop {
}
