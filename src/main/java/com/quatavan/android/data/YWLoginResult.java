/*
 * Read-only view over a login response's data object; a missing field yields an empty string or
 * false, as optString and optBoolean return.
 */
package com.quatavan.android.data;

import org.json.JSONObject;

public class YWLoginResult {
    private final JSONObject data;

    public YWLoginResult(JSONObject data) { this.data = data; }
    public String getUserId() { return data.optString("userId"); }
    public String getToken() { return data.optString("token"); }
    public boolean isNew() { return data.optBoolean("isNew"); }
}
