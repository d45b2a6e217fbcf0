package com.quatavan.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.quatavan.android.bean.*;
import com.quatavan.android.event.QuataVanListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// a game that starts the SDK on a new Activity, with meta-data given as key, value pairs, and logs what it is told
public class Game implements QuataVanListener {
    public final List<String> log = new ArrayList<>();
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public QuataVanUser user;
    public QuataVanRole role;

    public Game(String... meta) {
        Bundle data = new Bundle();
        for (int i = 0; i < meta.length; i += 2) data.putString(meta[i], meta[i + 1]);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = data;
        QuataVanSDK.init(activity, this);
    }

    public String last() { return log.get(log.size() - 1); }

    public static String url(MockWebServer server) { return server.url("/").toString().replaceAll("/$", ""); }

    public static void click(int id) { ShadowDialog.getLatestDialog().findViewById(id).performClick(); }

    public static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    // runs the main looper until OkHttp's answer has come through
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void add(String what, QuataVanState state) { log.add((what + " " + state.getCode() + " " + state.getMsg()).trim()); }

    @Override
    public void onInit(QuataVanState state) { add("init", state); }

    @Override
    public void onLogin(QuataVanState state, QuataVanUser user) { this.user = user; add("login", state); }

    @Override
    public void onUpRole(QuataVanState state, QuataVanRole role) { this.role = role; add("role", state); }

    @Override
    public void onPayment(QuataVanState state, QuataVanPay pay) { add("pay", state); }

    @Override
    public void onLogout(QuataVanState state) { add("logout", state); }

    @Override
    public void onExit(QuataVanState state) { add("exit", state); }
}
