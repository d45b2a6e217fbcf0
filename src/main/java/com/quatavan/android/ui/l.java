package com.quatavan.android.ui;

import android.app.Dialog;
import android.widget.*;

import com.quatavan.android.core.a;

public class l extends Dialog {
    public l(String msg) {
        super(a.b());
        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(msg);
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
    }

    public void a() { show(); }
}
