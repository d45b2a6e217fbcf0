/*
 * Static facade that the game calls. Each method forwards either to the platform object that
 * YWCore built from manifest metadata or to the YWLifecycle singleton for activity callbacks. init
 * must run first: it records the activity, creates the platform and then starts the protocol step.
 * Before init, getPlatform returns null, so any other call would fail. Results come back later
 * through the QuataVanListener passed to init.
 */
package com.quatavan.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import com.quatavan.android.bean.*;
import com.quatavan.android.core.*;
import com.quatavan.android.event.QuataVanListener;
import com.quatavan.android.platform.QuataVanPlatform;

public class QuataVanSDK {
    public static void init(Activity activity, QuataVanListener listener) {
        YWLifecycle.getInstance().init(activity);
        YWCore.getInstance().init(activity.getApplication(), listener);
        platform().onProtocol();
    }

    private static QuataVanPlatform platform() { return YWCore.getInstance().getPlatform(); }
    public static void login(boolean auto) { platform().onLogin(auto); }
    /**
     * Role updates and logout always pass a success state with an empty message; the platform
     * decides what to report.
     */
    public static void upRole(QuataVanRole role) { platform().onUpRole(QuataVanState.success(""), role); }
    public static void pay(QuataVanPay pay) { platform().onPayment(pay); }
    public static void logout() { platform().onLogout(QuataVanState.success("")); }
    public static void exit() { platform().onExit(); }
    public static void showFloating(boolean show) { platform().onFloating(show); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { YWLifecycle.getInstance().onActivityResult(requestCode, resultCode, data); }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { YWLifecycle.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults); }
    public static void onConfigurationChanged(Configuration newConfig) { YWLifecycle.getInstance().onConfiguration(newConfig); }
}
