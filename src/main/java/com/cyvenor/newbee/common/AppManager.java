package com.cyvenor.newbee.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.newbee.ui.base.NBRootActivity;

/**
 * sAlive is true while at least one of the app's screens (an NBRootActivity) exists. Activities
 * that only pass an intent on, such as the notification trampoline, do not count, so the push
 * router can tell whether the app was already running. init must be called once with the
 * Application for the count to be kept.
 */
public class AppManager {
    public static boolean sAlive = false;
    public static int sScreenCount = 0;
    public static boolean sInit = false;

    public static synchronized void init(@NonNull Application app) {
        if (sInit) {
            return;
        }
        sInit = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (activity instanceof NBRootActivity) {
                    sScreenCount++;
                    sAlive = true;
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity instanceof NBRootActivity) {
                    sScreenCount = Math.max(0, sScreenCount - 1);
                    sAlive = sScreenCount > 0;
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }
}
