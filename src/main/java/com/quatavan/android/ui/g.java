package com.quatavan.android.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.*;

import com.quatavan.android.core.a;
import com.quatavan.android.event.YWValueListener;

public class g extends Dialog {
    private final LinearLayout c;

    public g(String msg) {
        super(a.b());
        c = new LinearLayout(getContext());
        c.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getContext());
        text.setId(android.R.id.message);
        text.setText(msg);
        c.addView(text);
        setContentView(c);
        setCancelable(false);
    }

    public static g e(String msg) { return new g(msg); }

    // a button whose view id is its text's id
    public g a(int textRes, final YWValueListener<g> listener) {
        Button button = new Button(getContext());
        button.setId(textRes);
        button.setText(textRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { listener.onValue(g.this); }
        });
        c.addView(button);
        return this;
    }

    public g b(int textRes, YWValueListener<g> listener) { return a(textRes, listener); }

    public void a() { show(); }
}
