package com.quatavan.android.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import com.quatavan.android.event.YWLifecycleListener;
import java.util.ArrayList;

public class a implements YWLifecycleListener {
    private static final a INSTANCE = new a();
    private final ArrayList<YWLifecycleListener> c = new ArrayList<>();
    private Activity d;

    public static a a() { return INSTANCE; }
    public static Activity b() { return INSTANCE.d; }

    public void a(Activity activity) {
        d = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void a(YWLifecycleListener listener) {
        c.add(listener);
        b.b().registerActivityLifecycleCallbacks(listener);
    }

    public void b(YWLifecycleListener listener) {
        c.remove(listener);
        b.b().unregisterActivityLifecycleCallbacks(listener);
    }

    public void onActivityResumed(Activity activity) { d = activity; }
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    public void onActivityDestroyed(Activity activity) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) { for (YWLifecycleListener l : c) l.onActivityResult(requestCode, resultCode, data); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { for (YWLifecycleListener l : c) l.onRequestPermissionsResult(requestCode, permissions, grantResults); }
    public void onConfiguration(Configuration newConfig) { for (YWLifecycleListener l : c) l.onConfiguration(newConfig); }
}
