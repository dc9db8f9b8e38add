package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Barrage endpoints of the stand-in server: the per-video config (barrage.service.example
 * /getctlbarrage), the API list (/cdn/opbarrage), the CDN segment files
 * (cdn.barrage.service.example/&lt;vid&gt;/&lt;segment&gt;.json) and sending one
 * (newbee/play/page/add/barrage, kept under the record kind "barrage").
 *
 * Segments are INTERVAL seconds long: segment n holds the barrages timed in
 * [n * INTERVAL s, (n + 1) * INTERVAL s). The config names the video as the CDN version, so a
 * segment file's path says which video it belongs to. Barrages sent are served like the others.
 *
 * Data file keys: "barrages" {vid: [{id, time (ms), content}]}, "barrageClosed" [vid] (videos
 * without barrages).
 */
public class PlayerRoutes implements StandInServer.Routes {
    public static final String CDN_DOMAIN = "cdn.barrage.service.example";
    public static final int INTERVAL = 60;

    private final Map<String, List<JsonObject>> sent = new LinkedHashMap<>();
    private long nextId = 1_000_000L;

    @Override
    public void register(StandInServer s) {
        s.onReset(() -> {
            synchronized (sent) {
                sent.clear();
            }
        });

        s.route("barrage.service.example/getctlbarrage", req -> {
            String vid = req.param("vid");
            if (vid == null || vid.isEmpty()) return raw(1, JsonNull.INSTANCE);
            JsonObject config = new JsonObject();
            config.addProperty("isOpen", closed(s, vid) ? 0 : 1);
            JsonArray domains = new JsonArray();
            domains.add(CDN_DOMAIN);
            config.add("cdnDomains", domains);
            config.addProperty("cdnVersion", vid);
            config.addProperty("interval", INTERVAL);
            return raw(0, config);
        });

        s.route("barrage.service.example/cdn/opbarrage", req -> {
            String vid = req.param("vid");
            String time = req.param("time");
            if (vid == null || time == null) return raw(1, JsonNull.INSTANCE);
            long segment;
            try {
                segment = Long.parseLong(time.trim()) / 1000 / INTERVAL;
            } catch (NumberFormatException e) {
                return raw(1, JsonNull.INSTANCE);
            }
            return raw(0, segment(s, vid, segment));
        });

        s.routePrefix(CDN_DOMAIN, req -> {
            // /<domain>/<vid>/<segment>.json
            String[] parts = req.path.replaceAll("^/+", "").split("/");
            if (parts.length != 3 || !parts[2].endsWith(".json")) return raw(1, JsonNull.INSTANCE);
            long segment;
            try {
                segment = Long.parseLong(parts[2].substring(0, parts[2].length() - 5));
            } catch (NumberFormatException e) {
                return raw(1, JsonNull.INSTANCE);
            }
            return raw(0, segment(s, parts[1], segment));
        });

        s.route("newbee/play/page/add/barrage", req -> {
            String vid = req.param("vid");
            String content = req.param("content");
            long time = req.intParam("time", -1);
            if (vid == null || vid.isEmpty() || content == null || content.trim().isEmpty() || time < 0) {
                return StandInServer.fail(400, "vid, time and content are required");
            }
            JsonObject item = new JsonObject();
            synchronized (sent) {
                item.addProperty("id", nextId++);
                item.addProperty("time", time);
                item.addProperty("content", content);
                sent.computeIfAbsent(vid, k -> new ArrayList<>()).add(item);
            }
            JsonObject record = item.deepCopy();
            record.addProperty("vid", vid);
            s.record("barrage", record);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    private static boolean closed(StandInServer s, String vid) {
        for (JsonElement e : s.array("barrageClosed")) {
            if (e.isJsonPrimitive() && vid.equals(e.getAsString())) return true;
        }
        return false;
    }

    /** {items: [...]} of the video's barrages (from the data and sent) in one segment. */
    private JsonObject segment(StandInServer s, String vid, long segment) {
        List<JsonElement> all = new ArrayList<>();
        JsonElement byVid = s.element("barrages");
        if (byVid != null && byVid.isJsonObject() && byVid.getAsJsonObject().has(vid)) {
            for (JsonElement e : byVid.getAsJsonObject().getAsJsonArray(vid)) all.add(e);
        }
        synchronized (sent) {
            all.addAll(sent.getOrDefault(vid, new ArrayList<>()));
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : all) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("time")) continue;
            long time = e.getAsJsonObject().get("time").getAsLong();
            if (time >= 0 && time / 1000 / INTERVAL == segment) items.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }

    /** The barrage hosts' envelope: {status, data}. */
    private static JsonObject raw(int status, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("data", data);
        return o;
    }
}
