package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.newbee.collectdata.NBCommonReportParams;
import com.cyvenor.newbee.net.NBApiManager;
import com.cyvenor.newbee.net.NBServer;
import com.cyvenor.newbeeimpls.datacollect.NewBeeCollectDataServiceNew;
import com.cyvenor.newbeeimpls.utils.BCALNetManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.OkHttpClient;

/**
 * Test support: runs the server stand-in on a free port of 127.0.0.1 with the test's data and points
 * the app at it through the address setting ({@link NBServer#PROPERTY}).
 *
 * <pre>
 * &#64;Rule public StandInRule server = new StandInRule();            // stubs/standin/sample-data.json
 * &#64;Rule public StandInRule server = StandInRule.json("{...}");   // the test's own data
 * ... server.server().awaitRecords("collect", 1, 5000) ...
 * </pre>
 * One server runs per class loader (each Robolectric sandbox has its own); each test gets fresh data
 * and state, and the app's cached Retrofit client is dropped so it is rebuilt on the setting.
 */
public class StandInRule extends ExternalResource {

    public static final String SAMPLE_DATA = "stubs/standin/sample-data.json";

    private static StandInServer sServer;

    private final JsonObject data;

    public StandInRule() {
        this(readFile(SAMPLE_DATA));
    }

    public StandInRule(JsonObject data) {
        this.data = data;
    }

    public static StandInRule json(String json) {
        return new StandInRule(JsonParser.parseString(json).getAsJsonObject());
    }

    public static JsonObject readFile(String path) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public StandInServer server() {
        return sServer;
    }

    /** The address setting's value, e.g. "http://127.0.0.1:40123/". */
    public String base() {
        return sServer.base();
    }

    @Override
    protected void before() throws Throwable {
        synchronized (StandInRule.class) {
            if (sServer == null) {
                sServer = new StandInServer(null).start(0);
            }
        }
        dropLeftovers();
        sServer.reset(data.deepCopy());
        System.setProperty(NBServer.PROPERTY, sServer.base());
        dropApiClient();
        dropSession();
    }

    @Override
    protected void after() {
        settle();
        System.clearProperty(NBServer.PROPERTY);
        dropApiClient();
        dropSession();
    }

    /**
     * NBSessionManager keeps the signed-in user of the last test (its token names the last data): the
     * next use reads the session again from the key-value store of the test's application.
     */
    private static void dropSession() {
        try {
            Field field = Class.forName("com.cyvenor.newbee.session.NBSessionManager").getDeclaredField("sSession");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // NBSessionManager not in this build
        }
    }

    /**
     * Reports a previous test queued would reach this test's server (there is one per sandbox):
     * drop them, and the report parameters built on its channel.
     */
    private static void dropLeftovers() {
        NBCommonReportParams.sCommonParams = null;
        NewBeeCollectDataServiceNew.sLogQueue.clear();
    }

    /**
     * Lets the requests the test left running be answered within it: an answer that came in the
     * next test would run on the main looper there, into this test's screens.
     */
    private static void settle() {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (running() == 0) {
                    shadowOf(Looper.getMainLooper()).idle();
                    if (running() == 0) return;
                }
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static int running() {
        int calls = count(BCALNetManager.getIns().client());
        return NBApiManager.sIns == null ? calls : calls + count((OkHttpClient) NBApiManager.sIns.mRetrofit.callFactory());
    }

    private static int count(OkHttpClient client) {
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    /** NBApiManager keeps one Retrofit built on the domain of its day: let the next use rebuild it. */
    private static void dropApiClient() {
        try {
            Field field = Class.forName("com.cyvenor.newbee.net.NBApiManager").getField("sIns");
            field.set(null, null);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // NBApiManager not in this build
        }
    }
}
