/*
 * Stores the consent flag and login token in the app's private SharedPreferences, fetched on each
 * call through YWCore's Application, so YWCore.init must have run. Writes use apply and are saved
 * asynchronously. A missing token reads as null; missing consent reads as false.
 */
package com.quatavan.android.utils;

import android.content.*;
import com.quatavan.android.core.YWCore;

public class YWShared {
    private static final YWShared INSTANCE = new YWShared();

    public static YWShared getInstance() { return INSTANCE; }
    private SharedPreferences prefs() { return YWCore.getApplication().getSharedPreferences("quatavan", Context.MODE_PRIVATE); }

    public void setAgreed(boolean agree) { prefs().edit().putBoolean("protocol", agree).apply(); }
    public boolean isAgreed() { return prefs().getBoolean("protocol", false); }
    public void setToken(String token) { prefs().edit().putString("token", token).apply(); }
    public String getToken() { return prefs().getString("token", null); }
}
