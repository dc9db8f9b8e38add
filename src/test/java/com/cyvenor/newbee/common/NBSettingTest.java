package com.cyvenor.newbee.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.kv.NBKV;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's settings and the privacy notice version outlive the process that wrote them (the key-value
 * service is the one the app registers at start-up).
 */
@RunWith(RobolectricTestRunner.class)
public class NBSettingTest {

    @Test
    public void settingsAndPolicyVersionSurviveRestart() {
        // first run: nothing stored yet
        assertFalse(NBSetting.isAgreePrivacy());
        assertEquals(0, NBPrivacyPolicyVersion.getLastVersion());
        assertTrue(NBSetting.isPush());

        NBPrivacyPolicyVersion.setVersion(2);
        NBSetting.setAgreePrivacy(true);
        NBSetting.setAutoPlayInMobileNet(true);
        NBSetting.setPlayWithoutHistory(true);

        // restart: a fresh key-value service reads the stored file again
        NewBeeBCALContext.getIns().register("keyValue", NewBeeKVService.class);
        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences(NewBeeKVService.FILE, Context.MODE_PRIVATE);
        assertTrue(file.getBoolean(NBSetting.KEY_AGREE_PRIVACY, false));

        assertTrue(NBSetting.isAgreePrivacy());
        assertEquals(2, NBPrivacyPolicyVersion.getLastVersion());
        assertTrue(NBSetting.isAutoPlayInMobileNet());
        assertTrue(NBSetting.isPlayWithoutHistory());
        assertFalse(NBSetting.isAutoSeekHeaderFooter());
        assertEquals(2, NBKV.getInt(NBPrivacyPolicyVersion.KEY_VERSION, 0));
    }
}
