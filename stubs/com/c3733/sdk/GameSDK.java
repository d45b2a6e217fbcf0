// Stand-in for the LongMao channel's SDK: answers at once and keeps what it is sent; unpaid unless a test set paid.
package com.c3733.sdk;

import android.app.Activity;
import com.c3733.sdk.listener.*;
import com.c3733.sdk.params.*;

public class GameSDK {
    private static final GameSDK SDK = new GameSDK();
    public String initError, loginError;
    public boolean paid;
    public LoginCallback login;
    public RoleInfo role;
    public PayParams payParams;
    private OnLogoutNotifyListener logout;

    public static GameSDK defaultSDK() { return SDK; }
    public void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) { logout = listener; }
    public void submitRoleInfo(RoleInfo info) { role = info; }
    public void logout() { logout.onLogout(); }
    public void exit(Activity activity, OnExitListener listener) { listener.onBackGame(); }

    public void init(Activity activity, OnInitListener listener) {
        if (initError == null) listener.initSuccess();
        else listener.initFailure(initError);
    }

    public void login(Activity activity, OnLoginListener listener) {
        if (loginError != null) listener.loginError(loginError);
        else listener.loginSuccess(login = new LoginCallback("m" + System.nanoTime()));
    }

    public void pay(Activity activity, PayParams params, OnPaymentListener listener) {
        payParams = params;
        if (paid) listener.paySuccess(new PaymentInfo());
        else listener.payError("unpaid");
    }
}
