package com.quatavan.android.bean;

public class QuataVanPay extends QuataVanRole {
    private String orderNum, productName, productDesc, productPrice;

    public String getOrderNum() { return orderNum; } public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public String getProductName() { return productName; } public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; } public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getProductPrice() { return productPrice; } public void setProductPrice(String productPrice) { this.productPrice = productPrice; }
}
