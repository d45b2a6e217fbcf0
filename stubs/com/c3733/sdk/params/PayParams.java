// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.params;

public class PayParams {
    public final String roleId, serverId, productName, productDesc, orderNum;
    public final double price;

    public PayParams(String roleId, double price, String serverId, String productName, String productDesc, String orderNum) {
        this.roleId = roleId; this.price = price; this.serverId = serverId; this.productName = productName; this.productDesc = productDesc; this.orderNum = orderNum;
    }
}
