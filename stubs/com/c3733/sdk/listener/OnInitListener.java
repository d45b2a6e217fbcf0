// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.listener;

public interface OnInitListener {
    void initSuccess();
    void initFailure(String message);
}
