/*
 * Callbacks the game implements to receive each operation's outcome: a QuataVanState, plus the
 * user, role or payment where relevant.
 */
package com.quatavan.android.event;

import com.quatavan.android.bean.*;

public interface QuataVanListener {
    void onInit(QuataVanState state);
    void onLogin(QuataVanState state, QuataVanUser user);
    void onUpRole(QuataVanState state, QuataVanRole role);
    void onPayment(QuataVanState state, QuataVanPay pay);
    void onLogout(QuataVanState state);
    void onExit(QuataVanState state);
}
