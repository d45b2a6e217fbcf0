package com.quatavan.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.quatavan.android.bean.*;
import com.quatavan.android.core.*;
import com.quatavan.android.event.QuataVanListener;

public class QuataVanSDK {
    public static void init(Activity activity, QuataVanListener listener) {
        a.a().a(activity);
        b.a().a(activity.getApplication(), listener);
        b.a().e().onProtocol();
    }

    public static void login(boolean auto) { b.a().e().onLogin(auto); }
    public static void upRole(QuataVanRole role) { b.a().e().onUpRole(QuataVanState.a(""), role); }
    public static void pay(QuataVanPay pay) { b.a().e().onPayment(pay); }
    public static void logout() { b.a().e().onLogout(QuataVanState.a("")); }
    public static void exit() { b.a().e().onExit(); }
    public static void showFloating(boolean show) { b.a().e().onFloating(show); }
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { a.a().onActivityResult(requestCode, resultCode, data); }
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { a.a().onRequestPermissionsResult(requestCode, permissions, grantResults); }
    public static void onConfigurationChanged(Configuration newConfig) { a.a().onConfiguration(newConfig); }
}
