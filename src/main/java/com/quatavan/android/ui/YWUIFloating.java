/*
 * Shows or hides one floating button on the current activity. Every call first removes any
 * existing button, so showing twice still leaves exactly one.
 */
package com.quatavan.android.ui;

import android.view.ViewGroup;
import android.widget.Button;
import com.quatavan.android.R;
import com.quatavan.android.core.YWLifecycle;

public class YWUIFloating {
    private static final YWUIFloating INSTANCE = new YWUIFloating();
    private Button c;

    public static YWUIFloating getInstance() { return INSTANCE; }

    public void a(boolean show) {
        // Detaches the button from whatever parent it had, which may be the content view of an
        // earlier activity.
        if (c != null) ((ViewGroup) c.getParent()).removeView(c);
        c = null;
        if (!show) return;
        c = new Button(YWLifecycle.getActivity());
        c.setText(R.string.quatavan_floating);
        YWLifecycle.getActivity().addContentView(c, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
