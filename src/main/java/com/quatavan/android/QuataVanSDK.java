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
        p().onProtocol();
    }

    private static QuataVanPlatform p() { return YWCore.getInstance().getPlatform(); }
    public static void login(boolean auto) { p().onLogin(auto); }
    public static void upRole(QuataVanRole role) { p().onUpRole(QuataVanState.a(""), role); }
    public static void pay(QuataVanPay pay) { p().onPayment(pay); }
    public static void logout() { p().onLogout(QuataVanState.a("")); }
    public static void exit() { p().onExit(); }
    public static void showFloating(boolean show) { p().onFloating(show); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { YWLifecycle.getInstance().onActivityResult(requestCode, resultCode, data); }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { YWLifecycle.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults); }
    public static void onConfigurationChanged(Configuration newConfig) { YWLifecycle.getInstance().onConfiguration(newConfig); }
}
