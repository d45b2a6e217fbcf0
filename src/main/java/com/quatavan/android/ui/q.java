package com.quatavan.android.ui;

import com.quatavan.android.R;
import com.quatavan.android.core.b;
import com.quatavan.android.event.YWValueListener;
import com.quatavan.android.utils.YWShared;

public class q extends g {
    public q() {
        super(b.b().getString(R.string.quatavan_protocol_text));
        a(R.string.quatavan_agree, c(true)).b(R.string.quatavan_refuse, c(false));
    }

    private static YWValueListener<g> c(final boolean agree) {
        return new YWValueListener<g>() {
            @Override
            public void onValue(g dialog) {
                dialog.dismiss();
                b.a().e().onProtocolEnd(agree);
            }
        };
    }

    @Override
    public void a() {
        if (YWShared.getInstance().a()) b.a().e().onProtocolEnd(true);
        else super.a();
    }
}
