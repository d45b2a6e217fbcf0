/*
 * Plain holder for a role's server, identity, level and creation time, all public strings that the
 * caller fills directly.
 */
package com.quatavan.android.bean;

public class QuataVanRole {
    public String serverId, serverName, roleId, roleName, roleLevel, createTime;

    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getRoleLevel() { return roleLevel; }
    public String getCreateTime() { return createTime; }
}
