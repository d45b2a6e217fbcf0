/*
 * Network status dialog whose message is fixed at construction: connected, otherwise Wi-Fi
 * enabled, otherwise a third message. Unlike the base dialog it can be canceled, and it listens to
 * its own dismissal.
 */
package com.quatavan.android.ui;

import android.content.DialogInterface;
import com.quatavan.android.R;
import com.quatavan.android.core.YWCore;
import com.quatavan.android.utils.YWUtils;

public class o extends g implements DialogInterface.OnDismissListener {
    public o() {
        super(YWCore.getApplication().getString(YWUtils.isConnected() ? R.string.quatavan_network_ok : YWUtils.isWifi() ? R.string.quatavan_mi_disconnect : R.string.quatavan_disconnect_error));
        setCancelable(true);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {}
}
