/*
 * Payment request carrying the inherited role fields plus order number and product name,
 * description and price, all as strings.
 */
package com.quatavan.android.bean;

public class QuataVanPay extends QuataVanRole {
    public String orderNum, productName, productDesc, productPrice;

    public String getOrderNum() { return orderNum; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public String getProductPrice() { return productPrice; }
}
