/*
 * Reports one click through NBClickEvent and waits up to ten seconds for the StandInRule server to
 * record an entry under "collect". It then checks the logtype, label, pos and channel fields that
 * arrived. NoahApplication is the test application, and the value expected in "ch" is its CHANNEL.
 */
package com.cyvenor.newbeeimpls.datacollect;

import static org.junit.Assert.assertEquals;

import com.cyvenor.newbee.collectdata.NBClickEvent;
import com.cyvenor.noah.NoahApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.StandInRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = NoahApplication.class)
public class NewBeeCollectDataServiceNewTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void aClickReachesTheCollectEndpointWithItsParameters() throws Exception {
        NBClickEvent event = NBClickEvent.create();
        event.setLabel("btn");
        event.setPos(49);
        event.report();

        // awaitRecords waits until one "collect" record has arrived or 10,000 ms have passed. A
        // size of 1 then confirms that exactly one arrived.
        List<JsonElement> got = server.server().awaitRecords("collect", 1, 10_000);
        assertEquals(1, got.size());
        JsonObject report = got.get(0).getAsJsonObject();
        assertEquals("click", report.get("logtype").getAsString());
        assertEquals("btn", report.get("label").getAsString());
        // pos must arrive as a number, read back as 49.
        assertEquals(49, report.get("pos").getAsInt());
        assertEquals(NoahApplication.CHANNEL, report.get("ch").getAsString());
    }
}
