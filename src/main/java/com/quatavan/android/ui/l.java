package com.quatavan.android.ui;

import android.app.ProgressDialog;
import com.quatavan.android.core.a;

public class l extends ProgressDialog {
    public l(String msg) {
        super(a.b());
        setMessage(msg);
    }

    public void a() { show(); }
}
