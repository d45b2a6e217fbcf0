// Stand-in for the LongMao channel's SDK.
package com.c3733.sdk.listener;

public class LoginCallback {
    public final String mem_id, user_token;

    public LoginCallback(String mem_id, String user_token) { this.mem_id = mem_id; this.user_token = user_token; }
}
