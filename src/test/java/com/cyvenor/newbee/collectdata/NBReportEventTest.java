package com.cyvenor.newbee.collectdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvenor.newbee.NBApplication;
import com.cyvenor.newbee.bcal.NewBeeBCALContext;
import com.cyvenor.newbee.bcal.datacollection.NBDataCollector;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataServiceNew;
import com.cyvenor.newbeeimpls.device.NewBeeDeviceService;
import com.cyvenor.newbeeimpls.kv.NewBeeKVService;
import com.cyvenor.newbeeimpls.log.NewBeeLogService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInRule;

/**
 * A page view and a click built by the report events reach the stand-in server's collect endpoint
 * through NBDataCollector and the collect service, and the click carries the page the PV reported.
 */
@RunWith(RobolectricTestRunner.class)
public class NBReportEventTest {

    @Rule
    public StandInRule server = new StandInRule();

    public static boolean sUploadStarted;

    @Before
    public void wire() {
        Application app = RuntimeEnvironment.getApplication();
        if (NBApplication.getApp() == null) {
            // what the Application does at start-up for the report path
            NBApplication.attach(app, "test");
            NewBeeBCALContext.getIns().init(app);
            NewBeeBCALContext.getIns().register("log", NewBeeLogService.class);
            NewBeeBCALContext.getIns().register("keyValue", NewBeeKVService.class);
            NewBeeBCALContext.getIns().register("device", NewBeeDeviceService.class);
            NewBeeBCALContext.getIns().register("collectDataNew", NewBeeCollectDataServiceNew.class);
        }
        if (!sUploadStarted) {
            sUploadStarted = true;
            NBDataCollector.service().init();
        }
    }

    @Test
    public void pvAndClickReachCollectEndpoint() throws Exception {
        NBPvEvent pv = NBPvEvent.create();
        pv.setCntp("dm_record");
        pv.setPaid("paid-1");
        pv.addLob("tagid", 1);
        pv.report();

        NBClickEvent click = NBClickEvent.create();
        click.setLabel("btn");
        click.setPos(49);
        click.addLob("vid", "v9");
        click.report();

        List<JsonElement> records = server.server().awaitRecords("collect", 2, 10000);
        JsonObject pvRecord = find(records, "pv");
        JsonObject clickRecord = find(records, "click");

        assertEquals("dm_record", pvRecord.get("cntp").getAsString());
        assertEquals("paid-1", pvRecord.get("paid").getAsString());
        assertEquals("tagid=1", pvRecord.get("lob").getAsString());
        assertEquals("test", pvRecord.get("ch").getAsString());
        assertTrue(pvRecord.has("did"));

        assertEquals("btn", clickRecord.get("label").getAsString());
        assertEquals(49, clickRecord.get("pos").getAsInt());
        assertEquals("vid=v9", clickRecord.get("lob").getAsString());
        // the click belongs to the page the PV reported
        assertEquals("dm_record", clickRecord.get("cntp").getAsString());
        assertEquals("paid-1", clickRecord.get("paid").getAsString());
    }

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
