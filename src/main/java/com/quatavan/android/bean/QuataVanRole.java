package com.quatavan.android.bean;

public class QuataVanRole {
    private String serverId, serverName, roleId, roleName, roleLevel, balance, vipLevel, partyId, partyName, gender, createTime, profession, rolePower;

    public String getServerId() { return serverId; } public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; } public void setServerName(String serverName) { this.serverName = serverName; }
    public String getRoleId() { return roleId; } public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; } public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; } public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getBalance() { return balance; } public void setBalance(String balance) { this.balance = balance; }
    public String getVipLevel() { return vipLevel; } public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public String getPartyId() { return partyId; } public void setPartyId(String partyId) { this.partyId = partyId; }
    public String getPartyName() { return partyName; } public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getGender() { return gender; } public void setGender(String gender) { this.gender = gender; }
    public String getCreateTime() { return createTime; } public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getProfession() { return profession; } public void setProfession(String profession) { this.profession = profession; }
    public String getRolePower() { return rolePower; } public void setRolePower(String rolePower) { this.rolePower = rolePower; }
}
