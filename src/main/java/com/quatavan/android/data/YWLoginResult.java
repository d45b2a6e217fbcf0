package com.quatavan.android.data;

import org.json.JSONObject;

public class YWLoginResult {
    private final String userId;
    private final String token;
    private final boolean isNew;

    public YWLoginResult(String userId, String token, boolean isNew) { this.userId = userId; this.token = token; this.isNew = isNew; }

    public YWLoginResult(JSONObject data) { this(data.optString("userId"), data.optString("token"), data.optBoolean("isNew")); }

    public String getUserId() { return userId; }

    public String getToken() { return token; }

    public boolean isNew() { return isNew; }
}
