/*
 * Progress dialog on the current activity with a fixed message; a() shows it.
 */
package com.quatavan.android.ui;

import android.app.ProgressDialog;
import com.quatavan.android.core.YWLifecycle;

public class l extends ProgressDialog {
    public l(String msg) {
        super(YWLifecycle.getActivity());
        setMessage(msg);
    }

    public void a() { show(); }
}
