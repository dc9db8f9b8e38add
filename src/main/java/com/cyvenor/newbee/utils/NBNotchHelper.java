/*
 * Walks from a view's context to its activity and, when the cutout manager reports a notch, has it
 * let that activity's window lay out into the cutout. A context that leads to no activity leaves
 * the window untouched.
 */
package com.cyvenor.newbee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.cyvenor.newbee.utils.notch.NotchScreenManager;

/**
 * Lets the screen of the given view draw into the display cutout when it has one.
 */
public class NBNotchHelper {

    public static void checkNotch(View view) {
        if (view == null) {
            return;
        }
        Activity activity = findActivity(view.getContext());
        if (activity == null) {
            return;
        }
        NotchScreenManager manager = NotchScreenManager.getInstance();
        if (manager.hasNotch(activity)) {
            manager.setDisplayInNotch(activity);
        }
    }

    public static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears; the
        // first context that is not a wrapper, such as an application's base, ends the walk with
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
