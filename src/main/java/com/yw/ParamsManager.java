/*
 * Loads key-value settings from the yw_params.properties asset when init is called. isInit reports
 * whether that happened; getStringParam throws NullPointerException before it. A missing or
 * unreadable asset raises IllegalStateException.
 */
package com.yw;

import android.content.Context;
import java.io.InputStream;
import java.util.Properties;

public class ParamsManager {
    private static final ParamsManager INSTANCE = new ParamsManager();
    private Properties params;

    public static ParamsManager getInstance() { return INSTANCE; }
    public boolean isInit() { return params != null; }
    public String getStringParam(String key) { return params.getProperty(key); }

    public void init(Context context) {
        try (InputStream in = context.getAssets().open("yw_params.properties")) {
            params = new Properties();
            params.load(in);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
