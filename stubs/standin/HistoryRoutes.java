package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The collection list and the feedback of the stand-in server.
 *
 * The collection of a uniqId is the data file's "collections" {uniqId: [albumId]} changed by the
 * collect add and remove requests clients made (served by ScreensRoutes), newest first. Each entry
 * is an album of "albums" with lastUpdateTime (when the list first showed it) and lastSerialno, the
 * episode of the uniqId's last play of it in the history DataRoutes holds (1 if none).
 *
 * Feedback (the support host) takes a JSON body {content, phone, ...}; accepted ones are kept under
 * the record kind "feedback". Its replies name the message "message".
 */
public class HistoryRoutes implements StandInServer.Routes {

    private final Map<String, String> collectedAt = new HashMap<>();

    @Override
    public void register(StandInServer s) {
        s.onReset(() -> {
            synchronized (this) {
                collectedAt.clear();
            }
        });

        s.route("newbee/collect/album/list", req -> {
            String uniqId = req.param("uniqId");
            if (uniqId == null) return StandInServer.fail(400, "no uniqId");
            JsonArray all = new JsonArray();
            for (String albumId : collection(s, uniqId)) {
                JsonObject album = find(s.array("albums"), "albumId", albumId);
                if (album == null) continue;
                JsonObject item = albumInfo(s, album);
                item.addProperty("lastUpdateTime", stamp(uniqId + "/" + albumId));
                item.addProperty("lastSerialno", s.content.lastSerialno(s, uniqId, albumId));
                all.add(item);
            }
            JsonArray page = StandInServer.page(all, req);
            int size = Math.max(1, req.intParam("pageSize", 10));
            JsonObject wrapper = new JsonObject();
            wrapper.add("list", page);
            wrapper.addProperty("hasMore", Math.max(1, req.intParam("pageNum", 1)) * size < all.size());
            wrapper.addProperty("total", all.size());
            return StandInServer.ok(wrapper);
        });

        s.route("support.service.example/dmwj/report", req -> {
            JsonObject body;
            try {
                body = JsonParser.parseString(req.body).getAsJsonObject();
            } catch (RuntimeException e) {
                return reply(400, "bad body");
            }
            if (str(body, "content").trim().isEmpty() || str(body, "phone").trim().isEmpty()) {
                return reply(400, "content and phone are required");
            }
            s.record("feedback", body);
            return reply(200, "ok");
        });
    }

    /** The data file's collection of uniqId, then every add and remove made for it, in order. */
    private static List<String> collection(StandInServer s, String uniqId) {
        List<String> ids = new ArrayList<>();
        JsonElement data = s.element("collections");
        if (data != null && data.isJsonObject() && data.getAsJsonObject().has(uniqId)) {
            for (JsonElement id : data.getAsJsonObject().getAsJsonArray(uniqId)) ids.add(id.getAsString());
        }
        for (StandInServer.Req r : s.requests()) {
            String path = r.path.replaceAll("^/+|/+$", "");
            boolean add = path.equals("newbee/collect/add");
            if (!add && !path.equals("newbee/collect/remove")) continue;
            String albumId = r.param("albumId");
            if (!uniqId.equals(r.param("uniqId")) || find(s.array("albums"), "albumId", albumId) == null) continue;
            ids.remove(albumId);
            if (add) ids.add(0, albumId);
        }
        return ids;
    }

    private synchronized String stamp(String key) {
        return collectedAt.computeIfAbsent(key,
                k -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    private static JsonObject albumInfo(StandInServer s, JsonObject album) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"albumId", "title", "subTitle", "verticalImg", "crossImg", "sob", "heatValue", "anthologies"}) {
            if (album.has(f)) out.add(f, album.get(f).deepCopy());
        }
        JsonElement style = album.get("screenStyle");
        boolean portrait = style == null || style.isJsonNull() || style.getAsInt() == 1;
        out.add(portrait ? "verticalAlbumId" : "horizontalAlbumId", album.get("albumId"));
        out.addProperty("screenAlbumExist", true);
        JsonObject brand = find(s.array("brands"), "uuid", str(album, "artistUuid"));
        JsonObject artist = null;
        if (brand != null) {
            artist = new JsonObject();
            for (String f : new String[]{"uuid", "avatar", "nickname", "introduction"}) {
                if (brand.has(f)) artist.add(f, brand.get(f).deepCopy());
            }
        }
        out.add("artistLabelInfo", artist == null ? JsonNull.INSTANCE : artist);
        return out;
    }

    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
