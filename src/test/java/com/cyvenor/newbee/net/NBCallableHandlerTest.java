/*
 * Sends the vault tag request through NBCallableHandler.handleList to the rule's server and
 * records every state its NBUnFlowStateLiveData emits. A non-empty tag list should arrive as one
 * SUCCESS carrying the parsed entities. An empty list, a server error and an unreachable server
 * should each arrive as one FAIL, whose code is 200, 500 or -1 respectively.
 */
package com.cyvenor.newbee.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.newbee.model.vault.NBVaultEntity;
import com.cyvenor.newbee.vm.NBStateData;
import com.cyvenor.newbee.vm.NBUnFlowStateLiveData;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInRule;
import standin.StandInServer;

/** A list request reaches its state live data as one success, or as one failure. */
@RunWith(RobolectricTestRunner.class)
public class NBCallableHandlerTest {

    @Rule
    public StandInRule server = StandInRule.json(
            "{\"vaultTags\": [{\"tagId\": \"t402\", \"tagName\": \"Mystery\", \"tagTitle\": \"Who called?\", \"mappingType\": 0}]}");

    /**
     * Every state emitted during one test, in order; each test expects exactly one entry.
     */
    private final List<NBStateData<List<NBVaultEntity>>> states = new ArrayList<>();

    @Test
    public void listArrivesAsSuccess() throws Exception {
        request();
        assertEquals(1, states.size());
        assertEquals(NBStateData.DataStatus.SUCCESS, states.get(0).getStatus());
        assertEquals("Mystery", states.get(0).getData().get(0).getTagName());
    }

    @Test
    public void emptyListIsOnlyAFailure() throws Exception {
        // reset replaces the server's data, so the same request now gets an empty tag list while
        // the HTTP status stays 200.
        server.server().reset(JsonParser.parseString("{\"vaultTags\": []}").getAsJsonObject());
        request();
        assertEquals(1, states.size());
        assertEquals(NBStateData.DataStatus.FAIL, states.get(0).getStatus());
        assertEquals(200, states.get(0).code);
    }

    @Test
    public void serverErrorIsAFailureWithItsStatus() throws Exception {
        // a tag that is not an object makes the server fail
        server.server().reset(JsonParser.parseString("{\"vaultTags\": [1]}").getAsJsonObject());
        request();
        assertEquals(1, states.size());
        assertEquals(NBStateData.DataStatus.FAIL, states.get(0).getStatus());
        assertEquals(500, states.get(0).code);
    }

    @Test
    public void unreachableServerIsAFailure() throws Exception {
        // Starting on port 0 takes any free port, and stopping at once leaves a base address on
        // which nothing listens.
        StandInServer gone = new StandInServer(null).start(0);
        String base = gone.base();
        gone.stop();
        // The server property now names the dead address, and clearing the cached NBApiManager
        // instance lets getIns build a new one after the change.
        System.setProperty(NBServer.PROPERTY, base);
        NBApiManager.sIns = null;
        request();
        assertEquals(1, states.size());
        assertEquals(NBStateData.DataStatus.FAIL, states.get(0).getStatus());
        // Without any HTTP response, the failure carries -1 as its code.
        assertEquals(-1, states.get(0).code);
    }

    /** Sends the vault's tag request and waits for its outcome, and a little longer for any other. */
    private void request() throws InterruptedException {
        NBUnFlowStateLiveData<List<NBVaultEntity>> result = new NBUnFlowStateLiveData<>();
        result.observeForever(states::add);
        NBCallableHandler.handleList(NBApiManager.getIns().getApiService().getRecommendTabDataSet("device-1"), result);
        long end = System.currentTimeMillis() + 5000;
        long settle = Long.MAX_VALUE;
        // The loop ends 5000 ms after the start, or 200 ms after the first state arrives,
        // whichever comes first. The extra 200 ms gives a second, unwanted state time to show up,
        // so the size check can catch it.
        while (System.currentTimeMillis() < Math.min(end, settle)) {
            // Idling the main looper delivers states that were posted to the live data on the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (!states.isEmpty() && settle == Long.MAX_VALUE) settle = System.currentTimeMillis() + 200;
            Thread.sleep(10);
        }
    }
}
