// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.listener;

public interface OnLoginListener {
    void loginSuccess(LoginCallback callback);
    void loginError(String message);
    void loginCancel();
}
