/*
 * Contract for turning a notification-click intent into navigation from the given activity.
 */
package com.cyvenor.newbee.push.chain;

import android.app.Activity;
import android.content.Intent;

public abstract class PushIntentProcessor {

    public abstract void process(Activity activity, Intent intent);
}
