/*
 * Keeps key-value settings in one private SharedPreferences file, opened on first use from the
 * context NBApplication.getApp() returns, so that must be set before the first read or write. Each
 * put writes one key with apply.
 */
package com.cyvenor.newbeeimpls.kv;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.kv.INBKVService;

/**
 * The "keyValue" service, kept in the app's SharedPreferences file "newbee_kv".
 */
public class NewBeeKVService implements INBKVService {

    public static final String FILE = "newbee_kv";

    private SharedPreferences mPrefs;

    /**
     * Synchronized so concurrent first calls open the file only once.
     */
    private synchronized SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = NBApplication.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    @Override
    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    @Override
    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get straight after already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    @Override
    public boolean getBool(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    @Override
    public void putBool(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    @Override
    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    @Override
    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    @Override
    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    @Override
    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    @Override
    public void dispose() {
    }
}
