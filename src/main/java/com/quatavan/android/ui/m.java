package com.quatavan.android.ui;

import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.*;

import com.quatavan.android.R;
import com.quatavan.android.bean.*;
import com.quatavan.android.core.*;
import com.quatavan.android.data.YWLoginResult;
import com.quatavan.android.event.*;
import com.quatavan.android.platform.QuataVanPlatform;
import com.quatavan.android.utils.*;

import okhttp3.Response;

public class m extends Dialog {
    private final boolean h;
    private final EditText d, e;

    private m(boolean auto) {
        super(a.b());
        h = auto;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        d = new EditText(getContext());
        d.setId(R.string.quatavan_account_hint);
        d.setHint(R.string.quatavan_account_hint);
        e = new EditText(getContext());
        e.setId(R.string.quatavan_password_hint);
        e.setHint(R.string.quatavan_password_hint);
        e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button button = new Button(getContext());
        button.setId(R.string.quatavan_login);
        button.setText(R.string.quatavan_login);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { f(); }
        });
        layout.addView(d);
        layout.addView(e);
        layout.addView(button);
        setContentView(layout);
    }

    public static m a(boolean auto) { return new m(auto); }

    // auto login sends the saved token without showing the dialog
    public void a() {
        YWLoginResult saved = YWShared.getInstance().b();
        if (h && saved != null) g(new YWHashMap("token", saved.getToken()));
        else show();
    }

    private void f() {
        String account = d.getText().toString(), password = e.getText().toString();
        if (account.isEmpty() || password.isEmpty()) YWUtils.shortToast(getContext().getString(R.string.quatavan_login_empty));
        else g(new YWHashMap("account", account).put("password", password));
    }

    private void g(final YWHashMap map) {
        YWHttpListener listener = new YWHttpListener(getContext().getString(R.string.quatavan_loading)) {
            @Override
            protected void onSuccess(Response response) throws Throwable {
                YWLoginResult result = new YWLoginResult(checkSuccess(response).c());
                YWShared.getInstance().a(result);
                m.this.dismiss();
                QuataVanPlatform platform = b.a().e();
                if (result.isNew()) platform.onRegister(result);
                platform.onLogin(QuataVanState.a(""), new QuataVanUser(result.getUserId(), result.getToken()));
            }
        };
        if (listener.checkNetwork(new YWValueListener<g>() {
            @Override
            public void onValue(g dialog) {
                dialog.dismiss();
                g(map);
            }
        })) YWUtils.httpPost(c.o("/game/sdk/login"), map, listener);
    }
}
