/*
 * Base adapter between a channel implementation and YWCore. The public hooks either run the
 * module's own default flow or forward a given QuataVanState to YWCore, and subclasses such as
 * LongMaoChannel override them. The protected helpers at the bottom build a success or failure
 * state and call YWCore directly, never the overridable hooks. The constructor stores SDK code,
 * alias and channel in YWParams, and static helpers post identity data and relayed requests
 * through YWHttpListener, which delivers their results on the main thread.
 */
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
import com.quatavan.android.core.YWLifecycle;
import com.quatavan.android.core.YWCore;
import com.quatavan.android.core.YWParams;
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

    /**
     * mode is sent as the "type" field of a relayed request.
     */
    enum ReqMode {
        postJson("postJson"),
        postForm("postForm"),
        get("get");
        String mode;
        ReqMode(String mode) { this.mode = mode; }
    }

    /**
     * code is sent as "piStatus" by onSendIdentify.
     */
    enum PiStatus {
        unknown     (0),    // 未知
        success     (1),    // 实名成功
        process     (2),    // 实名中
        failure     (3);    // 实名失败

        int code;
        PiStatus(int code) { this.code = code; }
    }

    /**
     * Holds only the code passed to setSdkCode; "unknown" before that.
     */
    private String sdkCode = "unknown";

    public QuataVanPlatform() { this("yxchannelmain", "boRan"); }

    /**
     * Calls the overridable setSdkCode, so a subclass override runs before that subclass's own
     * field initializers and constructor body.
     */
    public QuataVanPlatform(String code, String alias) { setSdkCode(code, alias); }

    protected void setSdkCode(String code, String alias) {
        sdkCode = code;
        YWParams.getInstance().setSdkCode(code);
        YWParams.getInstance().setSdkCodeAlias(alias);
        // Only for "yxchannelmain" is the channel replaced by a non-empty block value under
        // QuataVanConfig.walleChannel; e.g. block value "abc" gives channel "abc" while the SDK
        // code stays "yxchannelmain". Any other code is used as the channel unchanged.
        if (TextUtils.equals(code, "yxchannelmain")) {
            String walleCode = YWUtils.getBlockValue(getContext(), QuataVanConfig.walleChannel);
            if (!TextUtils.isEmpty(walleCode)) code = walleCode;
        }
        YWParams.getInstance().setChannel(code);
    }

    protected static Activity getActivity() { return YWLifecycle.getActivity(); }

    protected static Application getContext() { return YWCore.getApplication(); }

    protected void addOnLifecycleListener(YWLifecycleListener listener) {
        YWLifecycle.getInstance().add(listener);
    }

    protected void removeLifecycleListener(YWLifecycleListener listener) {
        YWLifecycle.getInstance().remove(listener);
    }

    protected static void httpGet(String url, YWHashMap map, YWHttpListener listener) {
        YWUtils.httpGet(url, map, listener);
    }

    protected static void httpPost(String url, YWHashMap map, YWHttpListener listener) {
        YWUtils.httpPost(url, map, listener);
    }

    /**
     * Reports real-name data; the listener gets true on success and false on any failure, and the
     * default failure toast is replaced, so nothing is shown to the user.
     */
    protected static void onSendIdentify(String opid, String name, String identify, String pi, PiStatus status, final YWValueListener<Boolean> listener) {
        httpPost(YWParams.sdkUrl("/game/sdk/identify"),
                new YWHashMap("platformOpenId", opid)
                        .put("realName", name)
                        .put("identify", identify)
                        .put("pi", pi)
                        .put("piStatus", status.code),
                new YWHttpListener() {
                    @Override
                    protected void onSuccess(Response response) throws Throwable {
                        // peekBody copies the body without consuming it, so checkSuccess can still
                        // read it afterwards.
                        YWLogger.d(response.peekBody(Long.MAX_VALUE).string());
                        // checkSuccess throws unless the result succeeded, so this only ever
                        // passes true; the throw ends in onFailure below.
                        listener.onValue(checkSuccess(response).isSuccess());
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String errMsg) {
                        listener.onValue(false);
                        YWLogger.w(throwable, errMsg);
                    }
                });
    }

    /**
     * Asks the relay endpoint to perform the request to url; headers and data travel as JSON
     * objects, and url, headers and data are all Base64-encoded.
     */
    protected static void onReqRedirect(String url, ReqMode mode, Map<String, String> headers, Map<String, String> data,
                                        final YWValueListener<String> successListener,
                                        final YWValueListener<String> failureListener) {
        String headerStr = "";
        // A map that YWUtils.isEmpty reports empty is sent as an empty string rather than "{}".
        if (!YWUtils.isEmpty(headers)) headerStr = new JSONObject(headers).toString();
        String bodyStr = "";
        if (!YWUtils.isEmpty(data)) bodyStr = new JSONObject(data).toString();
        httpPost(YWParams.relayUrl("/handle_request"),
                new YWHashMap("url", Base64.encode(url))
                .put("headers", Base64.encode(headerStr))
                .put("data", Base64.encode(bodyStr))
                .put("type", mode.mode),
                new YWHttpListener() {
                    @Override
                    protected void onSuccess(Response response) throws Throwable {
                        // The relayed response comes back Base64-encoded under data.urlResData; a
                        // missing key throws and ends in failureListener.
                        String data = checkSuccess(response).getData().getString("urlResData");
                        data = Base64.decode(data);
                        YWLogger.d(data);
                        successListener.onValue(data);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, String errMsg) {
                        // Only the message is forwarded; no toast is shown.
                        failureListener.onValue(errMsg);
                        YWLogger.w(throwable, errMsg);
                    }
                });
    }

    protected static void mainThread(YWUtils.Worker worker) { YWUtils.mainThread(worker); }

    protected <T> T getParams(String key, T defValue) { return YWParams.getParam(key, defValue); }

    protected String getMetaData(String key, String defValue) {
        return YWUtils.getMetaData(YWCore.getApplication(), key, defValue);
    }

    private void reserved() {}

    public void showSplash() {}

    /**
     * LongMaoChannel overrides this and reports the result through onProtocolEnd(boolean) itself.
     */
    public void onProtocol() { new q().a(); }

    /**
     * Agreement is stored only for a success code; the state is forwarded either way.
     */
    @Deprecated
    public void onProtocolEnd(QuataVanState state) {
        if (state.getCode() == QuataVanState.Code.success) YWShared.getInstance().setAgreed(true);
        YWCore.getInstance().onProtocol(state);
    }

    /**
     * Builds the state with an empty message.
     */
    public void onProtocolEnd(boolean agree) {
        if (agree) {
            YWShared.getInstance().setAgreed(true);
            YWCore.getInstance().onProtocol(QuataVanState.success(""));
        } else {
            YWCore.getInstance().onProtocol(QuataVanState.failure(""));
        }
    }

    public void onFloating(boolean show) {
        YWUIFloating.getInstance().a(show);
    }

    /**
     * Forwards the given state; subclasses that start their own SDK init report through
     * onInitSuccess or onInitFailure instead.
     */
    public void onInit(QuataVanState state) {
        YWCore.getInstance().onInit(state);
    }

    public void onLogin(boolean auto) {
        m.a(auto).a();
    }

    public void onLogin(QuataVanState state, QuataVanUser user) {
        YWCore.getInstance().onLogin(state, user);
    }

    public void onRegister(YWLoginResult result) {}

    public void onUpRole(QuataVanState state, QuataVanRole role) {
        Log.d("onUpRole", state.toString());
        Log.d("onUpRole", role.toString());
        YWCore.getInstance().onUpRole(state, role);
    }

    /**
     * Does nothing in the base; an outcome reaches YWCore only when something calls
     * onPayment(state, pay) or the payment helpers.
     */
    public void onPayment(QuataVanPay pay) {}

    public void onPayment(QuataVanState state, QuataVanPay pay) {
        YWCore.getInstance().onPayment(state, pay);
    }

    public void onLogout(QuataVanState state) {
        YWCore.getInstance().onLogout(state);
    }

    public void onExit() { new i().a(); }

    public void onExit(QuataVanState state) {
        YWCore.getInstance().onExit(state);
    }

    /**
     * The helpers call YWCore directly rather than the hooks above, so a subclass that overrides
     * onInit does not restart its SDK when reporting.
     */
    protected void onInitSuccess() { YWCore.getInstance().onInit(QuataVanState.success("")); }

    protected void onInitFailure(String msg) { YWCore.getInstance().onInit(QuataVanState.failure(msg)); }

    /**
     * The user carries only the uid, with null as the second constructor argument.
     */
    protected void onLoginSuccess(String uid) { YWCore.getInstance().onLogin(QuataVanState.success(""), new QuataVanUser(uid, null)); }

    /**
     * A failed login passes a null user.
     */
    protected void onLoginFailure(String msg) { YWCore.getInstance().onLogin(QuataVanState.failure(msg), null); }

    protected void onUpRoleSuccess(QuataVanRole role) { YWCore.getInstance().onUpRole(QuataVanState.success(""), role); }

    protected void onPaymentSuccess(QuataVanPay pay) { YWCore.getInstance().onPayment(QuataVanState.success(""), pay); }

    /**
     * The message is empty, so the cause of a payment failure does not reach YWCore.
     */
    protected void onPaymentFailure(QuataVanPay pay) { YWCore.getInstance().onPayment(QuataVanState.failure(""), pay); }

    protected void onLogoutSuccess() { YWCore.getInstance().onLogout(QuataVanState.success("")); }

    /**
     * Declining to exit is reported as a failure state.
     */
    protected void onExitCancel() { YWCore.getInstance().onExit(QuataVanState.failure("")); }
}
