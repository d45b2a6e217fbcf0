package com.quatavan.android.bean;

public class QuataVanPay {
    private String orderNum, productName, productDesc, productPrice, serverId, serverName, roleId, roleName, roleLevel;

    public String getOrderNum() { return orderNum; } public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
    public String getProductName() { return productName; } public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; } public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getProductPrice() { return productPrice; } public void setProductPrice(String productPrice) { this.productPrice = productPrice; }
    public String getServerId() { return serverId; } public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; } public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; } public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; } public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; } public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
}
