package com.cyvenor.noah;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's glue: the resources that aapt packs load under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildGlueTest {

    @Test
    public void resourcesLoad() {
        assertEquals("Noah", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
