package com.quatavan.android.utils;

import android.util.Log;

public class YWLogger {
    private static final String TAG = "QuataVan";

    public static void d(String msg) { Log.d(TAG, msg); }
    public static void w(Throwable throwable, String msg) { Log.w(TAG, msg, throwable); }
    public static void e(Throwable throwable, String msg) { Log.e(TAG, msg, throwable); }
}
