/*
 * Checks settings backed by the KV service, with NoahApplication as the test application. Values
 * written through NBSetting, NBPrivacyPolicyVersion and NBKV are read back after
 * NewBeeEntrance.init runs again. Unset keys are checked for their defaults.
 */
package com.cyvenor.newbeeimpls.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvenor.newbee.bcal.kv.NBKV;
import com.cyvenor.newbee.common.NBPrivacyPolicyVersion;
import com.cyvenor.newbee.common.NBSetting;
import com.cyvenor.noah.NewBeeEntrance;
import com.cyvenor.noah.NoahApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NewBeeKVServiceTest {

    @Test
    public void settingsAreKeptAcrossARestart() {
        NBSetting.setAgreePrivacy(true);
        NBPrivacyPolicyVersion.setVersion(2);
        // Read back with a default of 0, so 1234 can only come from storage.
        NBKV.putLong("background_time", 1234L);

        // A new start wires new service instances, which read what the last run kept.
        NewBeeEntrance.init(RuntimeEnvironment.getApplication(), NoahApplication.CHANNEL);

        assertTrue(NBSetting.isAgreePrivacy());
        assertEquals(2, NBPrivacyPolicyVersion.getLastVersion());
        assertEquals(1234L, NBKV.getLong("background_time", 0L));
    }

    @Test
    public void unsetSettingsGiveTheirDefaults() {
        // Expected defaults: privacy not agreed, push on, and video_splash falling back to the
        // passed default of true.
        assertFalse(NBSetting.isAgreePrivacy());
        assertTrue(NBSetting.isPush());
        assertTrue(NBKV.getBool("video_splash", true));
    }
}
