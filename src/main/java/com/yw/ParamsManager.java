package com.yw;

import android.content.Context;
import java.io.InputStream;
import java.util.Properties;

public class ParamsManager {
    private static final ParamsManager INSTANCE = new ParamsManager();
    private final Properties params = new Properties();
    private boolean init;

    public static ParamsManager getInstance() { return INSTANCE; }
    public boolean isInit() { return init; }
    public String getStringParam(String key) { return params.getProperty(key); }

    public void init(Context context) {
        try (InputStream in = context.getAssets().open("yw_params.properties")) {
            params.load(in);
            init = true;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
