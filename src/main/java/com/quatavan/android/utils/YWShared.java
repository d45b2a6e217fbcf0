package com.quatavan.android.utils;

import android.content.SharedPreferences;
import com.quatavan.android.core.YWCore;

public class YWShared {
    private static final YWShared INSTANCE = new YWShared();

    public static YWShared getInstance() { return INSTANCE; }
    private SharedPreferences c() { return YWCore.getApplication().getSharedPreferences("quatavan", 0); }

    public void a(boolean agree) { c().edit().putBoolean("protocol", agree).apply(); }
    public boolean a() { return c().getBoolean("protocol", false); }
    public void a(String token) { c().edit().putString("token", token).apply(); }
    public String b() { return c().getString("token", null); }
}
