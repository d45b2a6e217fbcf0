/*
 * Singleton that tracks the current activity and fans out activity results, permission results and
 * configuration changes to registered listeners. init stores the first activity and registers
 * itself with the Application, so each resumed activity replaces the stored one. Dialogs and the
 * floating button take their context from getActivity. Listeners added here are also registered as
 * Application lifecycle callbacks, so they get the standard activity events as well as the three
 * forwarded ones.
 */
package com.quatavan.android.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import com.quatavan.android.event.YWLifecycleListener;
import java.util.ArrayList;

public class YWLifecycle implements YWLifecycleListener {
    private static final YWLifecycle INSTANCE = new YWLifecycle();
    private final ArrayList<YWLifecycleListener> listeners = new ArrayList<>();
    private Activity activity;

    public static YWLifecycle getInstance() { return INSTANCE; }
    public static Activity getActivity() { return INSTANCE.activity; }

    public void init(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void add(YWLifecycleListener listener) {
        listeners.add(listener);
        // Uses YWCore's Application, so add and remove require YWCore.init to have run.
        YWCore.getApplication().registerActivityLifecycleCallbacks(listener);
    }

    public void remove(YWLifecycleListener listener) {
        listeners.remove(listener);
        YWCore.getApplication().unregisterActivityLifecycleCallbacks(listener);
    }

    /**
     * Keeps activity pointing at the foreground activity; the other lifecycle callbacks do
     * nothing.
     */
    public void onActivityResumed(Activity activity) { this.activity = activity; }
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    public void onActivityDestroyed(Activity activity) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) { for (YWLifecycleListener l : listeners) l.onActivityResult(requestCode, resultCode, data); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { for (YWLifecycleListener l : listeners) l.onRequestPermissionsResult(requestCode, permissions, grantResults); }
    public void onConfiguration(Configuration newConfig) { for (YWLifecycleListener l : listeners) l.onConfiguration(newConfig); }
}
