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
 * The player screens' endpoints, on the catalogue of DataRoutes ("albums", "brands"): the album
 * page (the album with its episodes and its brand; the album offered after its last episode) and
 * the collection switches (add, remove, and whether an album is collected).
 *
 * An album page is {album: {albumId, albumTitle, albumSubTitle, crossImg, verticalImg, totalNumber,
 * screenStyle, video, anthologies: [{vid, serialno, definition, duration, subTitle, crossImg,
 * videoType 1}]}, artistLabelInfo}; video is the episode asked for (vid), else the first. The album
 * offered next is the one after it in "albums", the first after the last.
 *
 * Data file key: "collections" {uniqId: [albumId]} (optional); what clients collect is kept until
 * the data is replaced.
 */
public class ScreensRoutes implements StandInServer.Routes {

    private final Map<String, List<String>> collects = new LinkedHashMap<>();
    private boolean loaded;

    @Override
    public void register(StandInServer s) {
        s.onReset(() -> {
            synchronized (this) {
                collects.clear();
                loaded = false;
            }
        });

        s.route("newbee/play/page/detail", req -> {
            JsonObject album = find(s.array("albums"), "albumId", req.param("albumId"));
            if (album == null) return StandInServer.fail(404, "no album " + req.param("albumId"));
            JsonObject page = new JsonObject();
            page.add("album", albumBean(album, req.param("vid")));
            JsonObject brand = find(s.array("brands"), "uuid", str(album, "artistUuid"));
            page.add("artistLabelInfo", brand == null ? JsonNull.INSTANCE : pick(brand, "uuid", "avatar", "nickname", "introduction"));
            return StandInServer.ok(page);
        });

        s.route("newbee/play/page/detail/next", req -> {
            JsonArray albums = s.array("albums");
            String albumId = req.param("albumId");
            for (int i = 0; i < albums.size(); i++) {
                if (!str(albums.get(i).getAsJsonObject(), "albumId").equals(albumId)) continue;
                JsonObject next = albums.get((i + 1) % albums.size()).getAsJsonObject();
                if (str(next, "albumId").equals(albumId)) break;
                JsonObject out = new JsonObject();
                out.add("album", albumBean(next, null));
                return StandInServer.ok(out);
            }
            return StandInServer.fail(404, "no album after " + albumId);
        });

        s.route("newbee/collect/add", req -> collect(s, req, true));
        s.route("newbee/collect/remove", req -> collect(s, req, false));
        s.route("newbee/collect/flag/album", req -> {
            String uniqId = req.param("uniqId");
            String albumId = req.param("albumId");
            if (uniqId == null || albumId == null) return StandInServer.fail(400, "no uniqId or albumId");
            JsonObject flag = new JsonObject();
            flag.addProperty("collectFlag", collects(s, uniqId).contains(albumId) ? 1 : 0);
            return StandInServer.ok(flag);
        });
    }

    private JsonObject collect(StandInServer s, StandInServer.Req req, boolean add) {
        String uniqId = req.param("uniqId");
        String albumId = req.param("albumId");
        if (uniqId == null || albumId == null) return StandInServer.fail(400, "no uniqId or albumId");
        if (find(s.array("albums"), "albumId", albumId) == null) return StandInServer.fail(404, "no album " + albumId);
        List<String> list = collects(s, uniqId);
        synchronized (this) {
            list.remove(albumId);
            if (add) list.add(0, albumId);
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    private synchronized List<String> collects(StandInServer s, String uniqId) {
        if (!loaded) {
            loaded = true;
            JsonElement data = s.element("collections");
            if (data != null && data.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                    List<String> ids = new ArrayList<>();
                    for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsString());
                    collects.put(e.getKey(), ids);
                }
            }
        }
        return collects.computeIfAbsent(uniqId, k -> new ArrayList<>());
    }

    private static JsonObject albumBean(JsonObject album, String vid) {
        JsonArray episodes = new JsonArray();
        JsonObject video = null;
        if (album.has("anthologies")) {
            for (JsonElement e : album.getAsJsonArray("anthologies")) {
                JsonObject episode = pick(e.getAsJsonObject(), "vid", "serialno", "definition", "duration", "subTitle");
                episode.add("crossImg", album.get("crossImg"));
                episode.addProperty("videoType", 1);
                episodes.add(episode);
                if (video == null || str(episode, "vid").equals(vid)) video = episode;
            }
        }
        JsonObject out = new JsonObject();
        out.add("albumId", album.get("albumId"));
        out.add("albumTitle", album.get("title"));
        out.add("albumSubTitle", album.get("subTitle"));
        out.add("crossImg", album.get("crossImg"));
        out.add("verticalImg", album.get("verticalImg"));
        out.addProperty("totalNumber", episodes.size());
        out.add("screenStyle", album.get("screenStyle"));
        out.add("video", video == null ? JsonNull.INSTANCE : video.deepCopy());
        out.add("anthologies", episodes);
        return out;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (from.has(f)) out.add(f, from.get(f).deepCopy());
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
