package com.quatavan.android.ui;

import com.quatavan.android.R;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.core.b;

public class i extends g {
    public i() {
        super(b.b().getString(R.string.quatavan_exit_text));
        a(R.string.quatavan_confirm, dialog -> c(QuataVanState.a(""))).b(R.string.quatavan_cancel, dialog -> c(QuataVanState.b("")));
    }

    private void c(QuataVanState state) {
        dismiss();
        b.a().e().onExit(state);
    }
}
