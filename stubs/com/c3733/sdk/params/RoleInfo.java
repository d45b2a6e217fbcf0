// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.params;

public class RoleInfo {
    public final String roleId, roleName, serverId, serverName;
    public final long level, createTime;

    public RoleInfo(String roleId, String roleName, String serverId, String serverName, long level, long createTime) {
        this.roleId = roleId; this.roleName = roleName; this.serverId = serverId; this.serverName = serverName; this.level = level; this.createTime = createTime;
    }
}
