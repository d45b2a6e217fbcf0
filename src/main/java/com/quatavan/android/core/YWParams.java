/*
 * Singleton holding the common parameters that YWUtils merges into every HTTP request, plus
 * helpers that read URLs and other values from manifest metadata.
 */
package com.quatavan.android.core;

import com.quatavan.android.utils.YWHashMap;
import com.quatavan.android.utils.YWUtils;

public class YWParams {
    private static final YWParams INSTANCE = new YWParams();
    public final YWHashMap params = new YWHashMap();

    public static YWParams getInstance() { return INSTANCE; }
    public void setSdkCode(String code) { params.put("sdkCode", code); }
    public void setSdkCodeAlias(String alias) { params.put("sdkCodeAlias", alias); }
    public void setChannel(String channel) { params.put("channel", channel); }
    /**
     * The base URL defaults to empty, so a missing key leaves only the path, for example
     * "/game/sdk/login".
     */
    public static String sdkUrl(String path) { return getParam("quatavan_sdk_url", "") + path; }
    public static String relayUrl(String path) { return getParam("quatavan_relay_url", "") + path; }
    public static <T> T getParam(String key, T defValue) { return YWUtils.getMetaData(YWCore.getApplication(), key, defValue); }
}
