package com.quatavan.android.core;

import com.quatavan.android.utils.YWHashMap;
import com.quatavan.android.utils.YWUtils;

public class c {
    private static final c INSTANCE = new c();
    public final YWHashMap d = new YWHashMap();

    public static c a() { return INSTANCE; }
    public void h(String code) { d.put("sdkCode", code); }
    public void i(String alias) { d.put("sdkCodeAlias", alias); }
    public void f(String channel) { d.put("channel", channel); }
    public static String o(String path) { return b("quatavan_sdk_url", "") + path; }
    public static String n(String path) { return b("quatavan_relay_url", "") + path; }
    public static <T> T b(String key, T defValue) { return YWUtils.getMetaData(b.b(), key, defValue); }
}
