/*
 * Checks that NBApiManager targets the base address of the server that StandInRule runs, and that
 * a synchronous remoteConfig call parses the reply into a NewBeeBaseResponse holding a ConfigBean.
 */
package com.cyvenor.newbee.net;

import static org.junit.Assert.assertEquals;

import com.cyvenor.newbee.model.NewBeeBaseResponse;
import com.cyvenor.newbee.model.video.ConfigBean;
import com.cyvenor.noah.NoahApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NBApiManagerTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void remoteConfigIsAnsweredByTheServerTheSettingNames() throws Exception {
        // getDomain must equal the rule's base address so that the request below reaches the
        // rule's server.
        assertEquals(server.base(), NBApiManager.getDomain());

        NewBeeBaseResponse<ConfigBean> reply =
                NBApiManager.getIns().getApiService().remoteConfig().execute().body();

        // The code and the two config values checked here are the ones the rule's server answers
        // with when it is built without data.
        assertEquals(200, reply.getCode());
        assertEquals("1", reply.getData().getIsShowLibrary());
        assertEquals(60, reply.getData().getGpActivityConfig().getGpActReportWatchSecond());
    }
}
