/*
 * Connects the QuataVanPlatform hooks to the GameSDK channel SDK: each overridden hook calls the
 * matching GameSDK method, and the SDK's callbacks are turned into the base class's helpers such
 * as onInitSuccess, onLoginSuccess and onPaymentFailure, which report to YWCore. The activity
 * field is captured in onProtocol and onInit and then used by login, pay and exit, so one of those
 * two must have run first. Role and payment data get fmtNull defaults before being passed on, and
 * the SDK code comes from the "flag" entry of ParamsManager instead of the constructor arguments.
 */
package com.quatavan.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.yw.ParamsManager;
import com.quatavan.android.bean.QuataVanPay;
import com.quatavan.android.bean.QuataVanRole;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.event.YWLifecycleListener;

/**
 * 渠道
 */
public class LongMaoChannel extends QuataVanPlatform implements YWLifecycleListener {
    static final String FLAG = "flag";
    private String PROTOCOL = "Protocol";
    private String LOGIN = "login";
    private boolean doInit = false;
    static final String TAG = "SDK 接口日志";
    /**
     * Set by onProtocol and onInit; onLogin, onPayment and onExit pass it to GameSDK.
     */
    private Activity activity;
    private QuataVanRole brsdkRole;
    /**
     * Payment most recently started; the payment callbacks report this object back to YWCore.
     */
    private QuataVanPay brsdkPay;
    private String extra_param;

    /**
     * super() has already run setSdkCode, which initializes ParamsManager, so this check normally
     * finds it ready; the lifecycle handlers registered here are all empty.
     */
    public LongMaoChannel() {
        addOnLifecycleListener(this);
        if (!ParamsManager.getInstance().isInit()) {
            ParamsManager.getInstance().init(getContext());
        }

    }

    /**
     * Runs from the QuataVanPlatform constructor, before this class's constructor body, which is
     * why it initializes ParamsManager itself and uses only static constants. Both arguments are
     * ignored: a flag value of "abc" gives code "abc" and alias "abc_sdk".
     */
    @Override
    public void setSdkCode(String sdkCode, String sdkCodeAlias) {
        if (!ParamsManager.getInstance().isInit()) {
            Log.e(TAG, "setSdkCode init");
            ParamsManager.getInstance().init(getContext());
        }
        sdkCode = ParamsManager.getInstance().getStringParam(FLAG);
        Log.e(TAG, FLAG + ":" + sdkCode);
        super.setSdkCode(sdkCode, sdkCode + "_sdk");
    }

    /**
     * No agreement UI is shown; agreement is reported at once, which also records it through
     * YWShared in the base class.
     */
    @Override
    public void onProtocol() {
        Log.e(TAG, "onProtocol");
        activity = getActivity();
        onProtocolEnd(true);
    }

    /**
     * The state is only logged. Init results go through the helpers, which call YWCore directly,
     * so this override is not re-entered; each call also registers a logout listener that reports
     * an SDK-announced logout as a successful one.
     */
    @Override
    public void onInit(QuataVanState state) {
        Log.e(TAG, "init:"+state.toString());
        activity = getActivity();
        //进行调用SDK初始化接口
        GameSDK.defaultSDK().init(activity, new OnInitListener() {
            @Override
            public void initSuccess() {
                //初始化成功
                Log.e(TAG, "initSuccess");
                onInitSuccess();
            }

            @Override
            public void initFailure(String message) {
                //初始化失败
                Log.e(TAG, "initSuccess:"+message);
                onInitFailure(message);
            }
        });
        //监听渠道SDK的下线通知
        GameSDK.defaultSDK().registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
            @Override
            public void onLogout() {
                Log.e(TAG, "onLogout");
                onLogoutSuccess();
            }
        });
    }

    /**
     * auto is only logged; the SDK's mem_id becomes the user id, and a cancel is reported as a
     * failure with a fixed message.
     */
    @Override
    public void onLogin(boolean auto) {
        Log.e(TAG, "onLogin:"+auto);
        GameSDK.defaultSDK().login(activity, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginCallback callback) {
                //回调用户数据
                Log.e(TAG, "loginSuccess");
                //登录成功，
                onLoginSuccess(callback.mem_id);
            }

            @Override
            public void loginError(String message) {
                //登录失败
                Log.e(TAG, "loginError");
                onLoginFailure(message);
            }

            @Override
            public void loginCancel() {
                //登录中取消
                Log.e(TAG, "loginCancel");
                onLoginFailure("取消登录");
            }
        });
    }

    private String fmtNull(String str) {
        if (TextUtils.isEmpty(str)) return "无";
        return str;
    }

    /**
     * Null or empty becomes defVal, e.g. ("", "1") gives "1".
     */
    private String fmtNull(String str, String defVal) {
        if (TextUtils.isEmpty(str)) {
            return defVal;
        }
        return str;
    }

    /**
     * Missing server and role ids become "" and a missing name "无". Success is reported right
     * after submitRoleInfo returns, as no SDK result is awaited.
     */
    @Override
    public void onUpRole(QuataVanState state, QuataVanRole role) {
        Log.e(TAG, "onUpRole:"+role.toString());
        brsdkRole = role;
        String serverId = fmtNull(brsdkRole.getServerId(), ""); // 区服ID
        String serverName = fmtNull(brsdkRole.getServerName());// 区服名称
        String roleId = fmtNull(brsdkRole.getRoleId(), "");// 角色ID
        String roleLevel = fmtNull(brsdkRole.getRoleLevel(), "1");// 角色等级
        String roleName = fmtNull(brsdkRole.getRoleName());// 角色名称
        String roleCTime = fmtNull(brsdkRole.getCreateTime(), "0"); // 角色创建时间

        // 未提供创建时间时使用当前时间(秒)
        if (roleCTime.equals("0")) {
            // E.g. 12,345,678 ms gives "12345"; level and time must be numeric strings, as
            // Long.parseLong throws otherwise.
            roleCTime = System.currentTimeMillis() / 1000 + "";
        }
        // Level 0 is raised to 1, the same value used when no level is given.
        if (roleLevel.equals("0")) {
            roleLevel = "1";
        }
        GameSDK.defaultSDK().submitRoleInfo(
                new RoleInfo(roleId,
                        roleName,
                        serverId,
                        serverName,
                        Long.parseLong(roleLevel),
                        Long.parseLong(roleCTime)));
        onUpRoleSuccess(brsdkRole);
    }

    @Override
    public void onPayment(QuataVanPay pay) {
        Log.e(TAG, "onPayment:"+pay.toString());
        brsdkPay = pay;
        // productPrice 支付金额 格式为：amount*100
        double price = Double.parseDouble(brsdkPay.getProductPrice()) / 100; // 分转元
        String productName = fmtNull(brsdkPay.getProductName());
        // Falls back to the already formatted product name, so both empty gives "无".
        String productDesc = fmtNull(brsdkPay.getProductDesc(), productName);
        // Unlike onUpRole, empty ids here default to "无".
        String serverId = fmtNull(brsdkPay.getServerId());// 区服ID
        String roleId = fmtNull(brsdkPay.getRoleId());// 角色ID

        PayParams body = new PayParams(
                roleId, //角色id
                price, //支付金额，元为单位
                serverId, //服务器编号
                productName, //商品名称
                productDesc, //商品描述
                pay.getOrderNum()); //订单号
        GameSDK.defaultSDK().pay(activity, body, new OnPaymentListener() {
            @Override
            public void paySuccess(PaymentInfo pmi) {
                //支付成功
                Log.e(TAG, "支付成功");
                onPaymentSuccess(brsdkPay);
            }

            // The error text is only logged; YWCore receives a failure state with an empty
            // message, the same as for a cancel.
            @Override
            public void payError(String error) {
                //支付失败
                Log.e(TAG, "支付失败："+error);
                onPaymentFailure(brsdkPay);
            }

            @Override
            public void payCancel() {
                //支付取消
                Log.e(TAG, "取消支付");
                onPaymentFailure(brsdkPay);
            }
        });
    }

    /**
     * Nothing is sent to YWCore here; this class reports logout only from the listener registered
     * in onInit.
     */
    @Override
    public void onLogout(QuataVanState state) {
        Log.e(TAG, "onLogout:"+state.toString());
        GameSDK.defaultSDK().logout();
    }

    /**
     * On confirmed exit the activity is finished and the process ends, so no exit success is
     * reported; returning to the game reports a failure state via onExitCancel.
     */
    @Override
    public void onExit() {
        Log.e(TAG, "onExit");
        GameSDK.defaultSDK().exit(activity, new OnExitListener() {
            @Override
            public void onExit() {
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onBackGame() {
                onExitCancel();
            }

        });
    }

    /**
     * Overrides the base so YWUIFloating is never called; the flag is ignored.
     */
    @Override
    public void onFloating(boolean show) {
        Log.e(TAG, "onFloating");
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
    }

}
