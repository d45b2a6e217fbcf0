/*
 * Thin wrappers over android.util.Log that send every debug, warning and error message under one
 * fixed tag.
 */
package com.quatavan.android.utils;

import android.util.Log;

public class YWLogger {
    public static void d(String msg) { Log.d("QuataVan", msg); }
    public static void w(Throwable throwable, String msg) { Log.w("QuataVan", msg, throwable); }
    public static void e(Throwable throwable, String msg) { Log.e("QuataVan", msg, throwable); }
}
