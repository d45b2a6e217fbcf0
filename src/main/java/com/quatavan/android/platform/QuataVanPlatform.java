package com.quatavan.android.platform;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.brplug.base64.Base64;
import okhttp3.Response;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.bean.QuataVanUser;
import com.quatavan.android.core.a;
import com.quatavan.android.core.b;
import com.quatavan.android.core.c;
import com.quatavan.android.data.YWLoginResult;
import com.quatavan.android.data.QuataVanConfig;
import com.quatavan.android.event.YWHttpListener;
import com.quatavan.android.event.YWLifecycleListener;
import com.quatavan.android.event.YWValueListener;
import com.quatavan.android.ui.YWUIFloating;
import com.quatavan.android.ui.i;
import com.quatavan.android.ui.m;
import com.quatavan.android.ui.q;
import com.quatavan.android.utils.YWHashMap;
import com.quatavan.android.utils.YWLogger;
import com.quatavan.android.utils.YWShared;
import com.quatavan.android.utils.YWUtils;

import java.util.Map;

import org.json.JSONObject;

public class QuataVanPlatform {

    enum ReqMode {
        postJson("postJson"),
        postForm("postForm"),
        get("get");
        String mode;
        ReqMode(String mode) { this.mode = mode; }
    }

    enum PiStatus {
        unknown     (0),    // 未知
        success     (1),    // 实名成功
        process     (2),    // 实名中
        failure     (3);    // 实名失败

        int code;
        PiStatus(int code) { this.code = code; }
    }

    private String sdkCode = "unknown";

    public QuataVanPlatform() { this("yxchannelmain", "boRan"); }

    public QuataVanPlatform(String code, String alias) { setSdkCode(code, alias); }

    protected void setSdkCode(String code, String alias) {
        sdkCode = code;
        c.a().h(code);
        c.a().i(alias);
        if (TextUtils.equals(code, "yxchannelmain")) {
            String walleCode = YWUtils.b(getContext(), QuataVanConfig.walleChannel);
            if (!TextUtils.isEmpty(walleCode)) code = walleCode;
        }
        c.a().f(code);
    }

    protected static Activity getActivity() { return a.b(); }

    protected static Application getContext() { return b.b(); }

    protected void addOnLifecycleListener(YWLifecycleListener listener) {
        a.a().a(listener);
    }

    protected void removeLifecycleListener(YWLifecycleListener listener) {
        a.a().b(listener);
    }

    protected static void httpGet(String url, YWHashMap map, YWHttpListener listener) {
        YWUtils.httpGet(url, map, listener);
    }

    protected static void httpPost(String url, YWHashMap map, YWHttpListener listener) {
        YWUtils.httpPost(url, map, listener);
    }

    protected static void onSendIdentify(String opid, String name, String identify, String pi, PiStatus status, final YWValueListener<Boolean> listener) {
        httpPost(c.o("/game/sdk/identify"),
                new YWHashMap("platformOpenId", opid)
                        .put("realName", name)
                        .put("identify", identify)
                        .put("pi", pi)
                        .put("piStatus", status.code),
                new YWHttpListener() {
                    @Override
                    protected void onSuccess(Response response) throws Throwable {
                        YWLogger.d(response.peekBody(Long.MAX_VALUE).string());
                        listener.onValue(checkSuccess(response).a());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String errMsg) {
                        listener.onValue(false);
                        YWLogger.w(throwable, errMsg);
                    }
                });
    }

    protected static void onReqRedirect(String url, ReqMode mode, Map<String, String> headers, Map<String, String> data,
                                        final YWValueListener<String> successListener,
                                        final YWValueListener<String> failureListener) {
        String headerStr = "";
        if (!YWUtils.isEmpty(headers)) headerStr = new JSONObject(headers).toString();
        String bodyStr = "";
        if (!YWUtils.isEmpty(data)) bodyStr = new JSONObject(data).toString();
        httpPost(c.n("/handle_request"),
                new YWHashMap("url", Base64.encode(url))
                .put("headers", Base64.encode(headerStr))
                .put("data", Base64.encode(bodyStr))
                .put("type", mode.mode),
                new YWHttpListener() {
                    @Override
                    protected void onSuccess(Response response) throws Throwable {
                        String data = checkSuccess(response).c().getString("urlResData");
                        data = Base64.decode(data);
                        YWLogger.d(data);
                        successListener.onValue(data);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String errMsg) {
                        failureListener.onValue(errMsg);
                        YWLogger.w(throwable, errMsg);
                    }
                });
    }

    protected static void mainThread(YWUtils.Worker worker) { YWUtils.mainThread(worker); }

    protected <T> T getParams(String key, T defValue) { return c.b(key, defValue); }

    protected String getMetaData(String key, String defValue) {
        return YWUtils.getMetaData(b.b(), key, defValue);
    }

    private void reserved() {}

    public void showSplash() {}

    public void onProtocol() { new q().a(); }

    @Deprecated
    public void onProtocolEnd(QuataVanState state) {
        if (state.getCode() == QuataVanState.Code.success) YWShared.getInstance().a(true);
        b.a().a(state);
    }

    public void onProtocolEnd(boolean agree) {
        if (agree) {
            YWShared.getInstance().a(true);
            b.a().a(QuataVanState.a(""));
        } else {
            b.a().a(QuataVanState.b(""));
        }
    }

    public void onFloating(boolean show) {
        YWUIFloating.getInstance().a(show);
    }

    public void onInit(QuataVanState state) {
        b.a().b(state);
    }

    public void onLogin(boolean auto) {
        m.a(auto).a();
    }

    public void onLogin(QuataVanState state, QuataVanUser user) {
        b.a().a(state, user);
    }

    public void onRegister(YWLoginResult result) {}

    public void onUpRole(QuataVanState state, QuataVanRole role) {
        Log.d("onUpRole", state.toString());
        Log.d("onUpRole", role.toString());
        b.a().a(state, role);
    }

    public void onPayment(QuataVanPay pay) {}

    public void onPayment(QuataVanState state, QuataVanPay pay) {
        b.a().a(state, pay);
    }

    public void onLogout(QuataVanState state) {
        b.a().c(state);
    }

    public void onExit() { new i().a(); }

    public void onExit(QuataVanState state) {
        b.a().d(state);
    }

    protected void onInitSuccess() { b.a().b(QuataVanState.a("")); }

    protected void onInitFailure(String msg) { b.a().b(QuataVanState.b(msg)); }

    protected void onLoginSuccess(String uid) { b.a().a(QuataVanState.a(""), new QuataVanUser(uid, null)); }

    protected void onLoginFailure(String msg) { b.a().a(QuataVanState.b(msg), (QuataVanUser) null); }

    protected void onUpRoleSuccess(QuataVanRole role) { b.a().a(QuataVanState.a(""), role); }

    protected void onPaymentSuccess(QuataVanPay pay) { b.a().a(QuataVanState.a(""), pay); }

    protected void onPaymentFailure(QuataVanPay pay) { b.a().a(QuataVanState.b(""), pay); }

    protected void onLogoutSuccess() { b.a().c(QuataVanState.a("")); }

    protected void onExitCancel() { b.a().d(QuataVanState.b("")); }
}
