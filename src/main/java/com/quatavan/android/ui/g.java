/*
 * Non-cancelable base dialog with a vertical layout: a message line, then buttons in the order
 * they are added. Each button uses its string resource as its view id, so callers can find it by
 * that id. A click passes the dialog itself to the listener, and dismissing is left to the
 * listener. a() shows the dialog.
 */
package com.quatavan.android.ui;

import android.app.Dialog;
import android.widget.*;
import com.quatavan.android.core.YWLifecycle;
import com.quatavan.android.event.YWValueListener;

public class g extends Dialog {
    protected final LinearLayout j;

    public g(String msg) {
        super(YWLifecycle.getActivity());
        j = new LinearLayout(getContext());
        j.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getContext());
        text.setId(android.R.id.message);
        text.setText(msg);
        j.addView(text);
        setContentView(j);
        setCancelable(false);
    }

    public static g e(String msg) { return new g(msg); }

    public g a(int textRes, final YWValueListener<g> listener) {
        Button button = new Button(getContext());
        button.setId(textRes);
        button.setText(textRes);
        button.setOnClickListener(v -> listener.onValue(this));
        j.addView(button);
        return this;
    }

    public g b(int textRes, YWValueListener<g> listener) { return a(textRes, listener); }
    public void a() { show(); }
}
