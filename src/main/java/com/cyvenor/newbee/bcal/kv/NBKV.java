/*
 * Every read and write looks up "keyValue" through NewBeeBCALContext when it is called, so the
 * service can be registered after start-up. A value written while no service exists is lost, not
 * held for later.
 */
package com.cyvenor.newbee.bcal.kv;

import androidx.annotation.Nullable;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;

/**
 * Static facade over the "keyValue" service. Without the service, reads give the default and
 * writes are dropped.
 */
public final class NBKV {

    private NBKV() {
    }

    @Nullable
    private static INBKVService service() {
        return (INBKVService) NewBeeBCALContext.getIns().getService("keyValue");
    }

    public static String getString(String key, String def) {
        INBKVService s = service();
        // Example: getString("k", "x") with no service returns "x"; with a service, the service
        // decides what to return for "k".
        return s == null ? def : s.getString(key, def);
    }

    public static void putString(String key, String value) {
        INBKVService s = service();
        // A dropped write is silent; the caller gets no sign that nothing was stored.
        if (s != null) s.putString(key, value);
    }

    public static boolean getBool(String key, boolean def) {
        INBKVService s = service();
        return s == null ? def : s.getBool(key, def);
    }

    public static void putBool(String key, boolean value) {
        INBKVService s = service();
        if (s != null) s.putBool(key, value);
    }

    public static long getLong(String key, long def) {
        INBKVService s = service();
        return s == null ? def : s.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        INBKVService s = service();
        if (s != null) s.putLong(key, value);
    }

    public static int getInt(String key, int def) {
        INBKVService s = service();
        // Without a service, every getter returns the caller's own default, so the result cannot
        // tell a missing service from a key that holds that value.
        return s == null ? def : s.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        INBKVService s = service();
        if (s != null) s.putInt(key, value);
    }
}
