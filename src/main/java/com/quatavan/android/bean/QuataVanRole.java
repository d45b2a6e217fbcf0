package com.quatavan.android.bean;

public class QuataVanRole {
    public String serverId, serverName, roleId, roleName, roleLevel, balance, vipLevel, partyId, partyName, gender, createTime, profession, rolePower;

    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
    public String getBalance() { return balance; }
    public String getVipLevel() { return vipLevel; }
    public String getPartyId() { return partyId; }
    public String getPartyName() { return partyName; }
    public String getGender() { return gender; }
    public String getCreateTime() { return createTime; }
    public String getProfession() { return profession; }
    public String getRolePower() { return rolePower; }
}
