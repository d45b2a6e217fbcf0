// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.listener;

public class LoginCallback {
    public final String mem_id;

    public LoginCallback(String mem_id) { this.mem_id = mem_id; }
}
