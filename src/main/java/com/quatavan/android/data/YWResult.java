/*
 * Parses a body as a JSON object and throws JSONException otherwise. Success means code 0; a
 * missing code counts as -1 and fails.
 */
package com.quatavan.android.data;

import org.json.JSONException;
import org.json.JSONObject;

public class YWResult {
    private final JSONObject json;

    public YWResult(String body) throws JSONException { json = new JSONObject(body); }
    public boolean isSuccess() { return json.optInt("code", -1) == 0; }
    public String getMsg() { return json.optString("msg"); }
    public JSONObject getData() { return json.optJSONObject("data"); }
}
