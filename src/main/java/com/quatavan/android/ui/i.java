package com.quatavan.android.ui;

import com.quatavan.android.R;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.core.b;
import com.quatavan.android.event.YWValueListener;

public class i extends g {
    public i() {
        super(b.b().getString(R.string.quatavan_exit_text));
        a(R.string.quatavan_confirm, c(QuataVanState.a(""))).b(R.string.quatavan_cancel, c(QuataVanState.b("")));
    }

    private static YWValueListener<g> c(final QuataVanState state) {
        return new YWValueListener<g>() {
            @Override
            public void onValue(g dialog) {
                dialog.dismiss();
                b.a().e().onExit(state);
            }
        };
    }
}
