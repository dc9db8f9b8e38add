/*
 * Implemented by the service under "keyValue". NBKV calls each getter with its caller's default,
 * and uses that default itself when no service is registered.
 */
package com.cyvenor.newbee.bcal.kv;

import com.cyvenor.newbee.bcal.INewBeeBCALService;

/**
 * Persistent key-value settings, kept across restarts.
 */
public interface INBKVService extends INewBeeBCALService {

    String getString(String key, String def);

    void putString(String key, String value);

    boolean getBool(String key, boolean def);

    void putBool(String key, boolean value);

    long getLong(String key, long def);

    void putLong(String key, long value);

    int getInt(String key, int def);

    void putInt(String key, int value);
}
