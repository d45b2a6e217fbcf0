package com.quatavan.android.core;

import android.app.Application;
import com.quatavan.android.bean.*;
import com.quatavan.android.event.QuataVanListener;
import com.quatavan.android.platform.QuataVanPlatform;
import com.quatavan.android.utils.YWUtils;

public class b {
    private static final b INSTANCE = new b();
    private static Application f;
    private QuataVanListener g;
    private QuataVanPlatform h;

    public static b a() { return INSTANCE; }
    public static Application b() { return f; }
    public QuataVanPlatform e() { return h; }

    public void a(Application application, QuataVanListener listener) {
        f = application;
        g = listener;
        String name = YWUtils.getMetaData(application, "quatavan_platform", "QuataVanPlatform");
        try {
            h = (QuataVanPlatform) Class.forName("com.quatavan.android.platform." + name).newInstance();
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    public void a(QuataVanState state) {
        if (state.getCode() == QuataVanState.Code.success) h.onInit(state);
        else g.onInit(state);
    }

    public void b(QuataVanState state) { g.onInit(state); }
    public void a(QuataVanState state, QuataVanUser user) { g.onLogin(state, user); }
    public void a(QuataVanState state, QuataVanRole role) { g.onUpRole(state, role); }
    public void a(QuataVanState state, QuataVanPay pay) { g.onPayment(state, pay); }
    public void c(QuataVanState state) { g.onLogout(state); }
    public void d(QuataVanState state) { g.onExit(state); }
}
