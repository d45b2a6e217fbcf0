/*
 * Login dialog with account and password fields. a() either logs in silently with the stored
 * token, when auto login was requested and a token exists, or shows the form. Both paths post to
 * the sdk login endpoint. On success the token is saved, the dialog dismissed, new accounts
 * reported through onRegister, and the user passed to the platform's onLogin.
 */
package com.quatavan.android.ui;

import android.text.InputType;
import android.widget.EditText;
import com.quatavan.android.R;
import com.quatavan.android.bean.*;
import com.quatavan.android.core.*;
import com.quatavan.android.data.YWLoginResult;
import com.quatavan.android.event.*;
import com.quatavan.android.utils.*;
import okhttp3.Response;

public class m extends g {
    private final boolean h;
    /**
     * Field initializers run after the super constructor but before the constructor body, so
     * layout j already exists and both fields sit below the message, above the login button.
     */
    private final EditText d = c(R.string.quatavan_account_hint), e = c(R.string.quatavan_password_hint);

    private m(boolean auto) {
        super(YWCore.getApplication().getString(R.string.quatavan_login));
        h = auto;
        e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        a(R.string.quatavan_login, dialog -> f());
    }

    private EditText c(int hint) {
        EditText text = new EditText(getContext());
        text.setId(hint);
        text.setHint(hint);
        j.addView(text);
        return text;
    }

    public static m a(boolean auto) { return new m(auto); }

    @Override
    public void a() {
        String token = YWShared.getInstance().getToken();
        if (h && token != null) g(new YWHashMap("token", token));
        else show();
    }

    private void f() {
        // If either field is empty, the user gets a toast and nothing is sent.
        if (d.length() == 0 || e.length() == 0) YWUtils.shortToast(getContext().getString(R.string.quatavan_login_empty));
        else g(new YWHashMap("account", d.getText()).put("password", e.getText()));
    }

    private void g(final YWHashMap map) {
        YWHttpListener listener = new YWHttpListener(getContext().getString(R.string.quatavan_loading)) {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                YWLoginResult result = new YWLoginResult(checkSuccess(response).getData());
                YWShared.getInstance().setToken(result.getToken());
                m.this.dismiss();
                if (result.isNew()) YWCore.getInstance().getPlatform().onRegister(result);
                YWCore.getInstance().getPlatform().onLogin(QuataVanState.success(""), new QuataVanUser(result.getUserId(), result.getToken()));
            }
        };
        // If the network check fails, its retry callback dismisses the prompt and calls g again
        // with the same map.
        if (listener.checkNetwork(dialog -> {
            dialog.dismiss();
            g(map);
        })) YWUtils.httpPost(YWParams.sdkUrl("/game/sdk/login"), map, listener);
    }
}
