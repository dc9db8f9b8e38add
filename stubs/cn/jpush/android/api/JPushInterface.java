/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which is not served.
 * Only the members the app calls. There is no JPush server here: init only marks the SDK as started, the
 * registration id is the one the SDK's receiver was last given (JPushMessageReceiver.onRegister) and tags are
 * kept in memory. JPush works on every device, so nothing here depends on the vendor.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String PREFS = "jpush_standin";
    public static final String KEY_REG_ID = "registration_id";

    private static volatile boolean sInited;
    private static volatile boolean sCrashHandlerOn = true;
    private static final Set<String> sTags = Collections.synchronizedSet(new LinkedHashSet<>());

    public static void init(Context context) {
        sInited = true;
    }

    public static void stopCrashHandler(Context context) {
        sCrashHandlerOn = false;
    }

    /** Push is never stopped here, so there is nothing to resume beyond a started SDK. */
    public static void resumePush(Context context) {
        sInited = true;
    }

    /** Replaces the tags; the sequence would identify the result callback, which this stand-in never sends. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        synchronized (sTags) {
            sTags.clear();
            if (tags != null) sTags.addAll(tags);
        }
    }

    /** Empty until the registration id has been delivered to the app's receiver. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
