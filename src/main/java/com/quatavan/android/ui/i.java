/*
 * Exit confirmation: confirm reports success and cancel reports failure to the platform's onExit,
 * each after the dialog dismisses itself.
 */
package com.quatavan.android.ui;

import com.quatavan.android.R;
import com.quatavan.android.bean.QuataVanState;
import com.quatavan.android.core.YWCore;

public class i extends g {
    public i() {
        super(YWCore.getApplication().getString(R.string.quatavan_exit_text));
        a(R.string.quatavan_confirm, dialog -> c(QuataVanState.success(""))).b(R.string.quatavan_cancel, dialog -> c(QuataVanState.failure("")));
    }

    private void c(QuataVanState state) {
        dismiss();
        YWCore.getInstance().getPlatform().onExit(state);
    }
}
