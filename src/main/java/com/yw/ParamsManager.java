package com.yw;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// the channel's params, from assets/yw_params.properties
public class ParamsManager {
    private static final ParamsManager INSTANCE = new ParamsManager();
    private Properties params;

    public static ParamsManager getInstance() { return INSTANCE; }

    public boolean isInit() { return params != null; }

    public void init(Context context) {
        try (InputStream in = context.getAssets().open("yw_params.properties")) {
            Properties loaded = new Properties();
            loaded.load(in);
            params = loaded;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getStringParam(String key) { return params.getProperty(key); }
}
