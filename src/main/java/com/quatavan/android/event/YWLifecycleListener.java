/*
 * Activity lifecycle callbacks extended with the three events the game forwards through
 * QuataVanSDK: activity results, permission results and configuration changes.
 */
package com.quatavan.android.event;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;

public interface YWLifecycleListener extends Application.ActivityLifecycleCallbacks {
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void onConfiguration(Configuration newConfig);
}
