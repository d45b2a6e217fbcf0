/*
 * Immutable pair of user id and login token that the game receives after a successful login.
 */
package com.quatavan.android.bean;

public class QuataVanUser {
    private final String userId;
    private final String token;

    public QuataVanUser(String userId, String token) { this.userId = userId; this.token = token; }
    public String getUserId() { return userId; }
    public String getToken() { return token; }
}
