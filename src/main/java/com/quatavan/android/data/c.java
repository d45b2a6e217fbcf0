package com.quatavan.android.data;

import org.json.JSONException;
import org.json.JSONObject;

public class c {
    private final JSONObject json;

    public c(String body) throws JSONException { json = new JSONObject(body); }
    public boolean a() { return json.optInt("code", -1) == 0; }
    public String b() { return json.optString("msg"); }
    public JSONObject c() { return json.optJSONObject("data"); }
}
