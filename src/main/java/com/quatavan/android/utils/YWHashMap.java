/*
 * HashMap with string keys whose put returns the map itself, so request parameters can be built in
 * one chained expression.
 */
package com.quatavan.android.utils;

import java.util.HashMap;

public class YWHashMap extends HashMap<String, Object> {
    public YWHashMap() {}
    public YWHashMap(String key, Object value) { put(key, value); }

    @Override
    public YWHashMap put(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
