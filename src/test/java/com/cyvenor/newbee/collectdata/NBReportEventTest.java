/*
 * Builds one page view and one click event, reports both, and waits for the rule's server to
 * record two hits on "collect". The records are found by logtype, so the order they arrive in is
 * not checked. Their fields are then compared with what was set.
 */
package com.cyvenor.newbee.collectdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvenor.noah.NoahApplication;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInRule;

/**
 * A page view and a click built by the report events reach the stand-in server's collect endpoint
 * through NBDataCollector and the collect service the app starts (NoahApplication), and the click
 * carries the page the PV reported.
 */
@RunWith(RobolectricTestRunner.class)
public class NBReportEventTest {

    @Rule
    public StandInRule server = new StandInRule();

    @Test
    public void pvAndClickReachCollectEndpoint() throws Exception {
        NBPvEvent pv = NBPvEvent.create();
        pv.setCntp("dm_record");
        pv.setPaid("paid-1");
        // An added lob entry arrives as "key=value": "tagid" and 1 become "tagid=1".
        pv.addLob("tagid", 1);
        pv.report();

        NBClickEvent click = NBClickEvent.create();
        click.setLabel("btn");
        click.setPos(49);
        click.addLob("vid", "v9");
        click.report();

        // Both records must arrive within 10000 ms; their order is left open.
        List<JsonElement> records = server.server().awaitRecords("collect", 2, 10000);
        JsonObject pvRecord = find(records, "pv");
        JsonObject clickRecord = find(records, "click");

        assertEquals("dm_record", pvRecord.get("cntp").getAsString());
        assertEquals("paid-1", pvRecord.get("paid").getAsString());
        assertEquals("tagid=1", pvRecord.get("lob").getAsString());
        assertEquals(NoahApplication.CHANNEL, pvRecord.get("ch").getAsString());
        assertTrue(pvRecord.has("did"));

        assertEquals("btn", clickRecord.get("label").getAsString());
        assertEquals(49, clickRecord.get("pos").getAsInt());
        assertEquals("vid=v9", clickRecord.get("lob").getAsString());
        // the click belongs to the page the PV reported
        assertEquals("dm_record", clickRecord.get("cntp").getAsString());
        assertEquals("paid-1", clickRecord.get("paid").getAsString());
    }

    /**
     * Returns the first record with the given logtype; when there is none, it fails the test and
     * lists all the records.
     */
    private static JsonObject find(List<JsonElement> records, String logtype) {
        for (JsonElement e : records) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("logtype") && logtype.equals(o.get("logtype").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no " + logtype + " in " + records);
    }
}
