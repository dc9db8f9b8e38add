package com.cyvenor.newbee.common;

import com.cyvenor.newbee.bcal.kv.NBKV;

/**
 * The version of the privacy notice last shown to the user, kept in the key-value service. 0 means
 * the notice was never shown.
 */
public class NBPrivacyPolicyVersion {
    public static final String KEY_VERSION = "privacy_policy_version";

    public static int getLastVersion() {
        return NBKV.getInt(KEY_VERSION, 0);
    }

    public static void setVersion(int version) {
        NBKV.putInt(KEY_VERSION, version);
    }
}
