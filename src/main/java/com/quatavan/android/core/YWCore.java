/*
 * Process-wide singleton holding the Application, the game's listener and the platform. init
 * chooses the platform class by reflection from the metadata key quatavan_platform, falling back
 * to QuataVanPlatform, inside the platform package. The on* methods are the return path: the
 * platform reports results here and they are forwarded to the game's listener.
 */
package com.quatavan.android.core;

import android.app.Application;
import com.quatavan.android.bean.*;
import com.quatavan.android.event.QuataVanListener;
import com.quatavan.android.platform.QuataVanPlatform;
import com.quatavan.android.utils.YWUtils;

public class YWCore {
    private static final YWCore INSTANCE = new YWCore();
    /**
     * Static so that helpers can reach the Application without the instance; it stays null until
     * init.
     */
    private static Application application;
    private QuataVanListener listener;
    private QuataVanPlatform platform;

    public static YWCore getInstance() { return INSTANCE; }
    public static Application getApplication() { return application; }
    public QuataVanPlatform getPlatform() { return platform; }

    public void init(Application application, QuataVanListener listener) {
        YWCore.application = application;
        this.listener = listener;
        try {
            // A class that cannot be found or instantiated becomes an unchecked exception, so init
            // fails immediately instead of leaving the platform null.
            platform = (QuataVanPlatform) Class.forName("com.quatavan.android.platform." + YWUtils.getMetaData(application, "quatavan_platform", "QuataVanPlatform")).newInstance();
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    /**
     * Only a successful protocol step moves on to platform initialization; a failure goes straight
     * to the game as its init result.
     */
    public void onProtocol(QuataVanState state) {
        if (state.getCode() == QuataVanState.Code.success) platform.onInit(state);
        else listener.onInit(state);
    }

    public void onInit(QuataVanState state) { listener.onInit(state); }
    public void onLogin(QuataVanState state, QuataVanUser user) { listener.onLogin(state, user); }
    public void onUpRole(QuataVanState state, QuataVanRole role) { listener.onUpRole(state, role); }
    public void onPayment(QuataVanState state, QuataVanPay pay) { listener.onPayment(state, pay); }
    public void onLogout(QuataVanState state) { listener.onLogout(state); }
    public void onExit(QuataVanState state) { listener.onExit(state); }
}
