package com.quatavan.android.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.quatavan.android.R;
import com.quatavan.android.core.a;
import com.quatavan.android.utils.YWUtils;

public class o extends Dialog implements DialogInterface.OnDismissListener {
    public o() {
        super(a.b());
        setOnDismissListener(this);
    }

    public void a() {
        TextView text = new TextView(getContext());
        text.setText(YWUtils.n() ? R.string.quatavan_network_ok : YWUtils.o() ? R.string.quatavan_mi_disconnect : R.string.quatavan_disconnect_error);
        setContentView(text);
        show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
