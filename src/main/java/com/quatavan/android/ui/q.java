/*
 * Consent dialog: agree or refuse goes to the platform's onProtocolEnd after dismissing. a() skips
 * the dialog and reports agreement when the stored consent flag is set.
 */
package com.quatavan.android.ui;

import com.quatavan.android.R;
import com.quatavan.android.core.YWCore;
import com.quatavan.android.utils.YWShared;

public class q extends g {
    public q() {
        super(YWCore.getApplication().getString(R.string.quatavan_protocol_text));
        a(R.string.quatavan_agree, dialog -> c(true)).b(R.string.quatavan_refuse, dialog -> c(false));
    }

    private void c(boolean agree) {
        dismiss();
        YWCore.getInstance().getPlatform().onProtocolEnd(agree);
    }

    @Override
    public void a() {
        if (YWShared.getInstance().isAgreed()) YWCore.getInstance().getPlatform().onProtocolEnd(true);
        else super.a();
    }
}
