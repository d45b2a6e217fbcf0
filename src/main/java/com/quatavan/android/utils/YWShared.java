package com.quatavan.android.utils;

import android.content.SharedPreferences;

import com.quatavan.android.core.b;
import com.quatavan.android.data.YWLoginResult;

public class YWShared {
    private static final YWShared INSTANCE = new YWShared();

    public static YWShared getInstance() { return INSTANCE; }

    private SharedPreferences c() { return b.b().getSharedPreferences("quatavan", 0); }

    public void a(boolean agree) { c().edit().putBoolean("protocol", agree).apply(); }

    public boolean a() { return c().getBoolean("protocol", false); }

    public void a(YWLoginResult result) { c().edit().putString("userId", result.getUserId()).putString("token", result.getToken()).apply(); }

    public YWLoginResult b() {
        String token = c().getString("token", null);
        return token == null ? null : new YWLoginResult(c().getString("userId", null), token, false);
    }
}
