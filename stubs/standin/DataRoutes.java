package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Content endpoints of the stand-in server, served from one catalogue of albums and brands: the
 * feed, video sources, the vault (tag cards and their album pages), the film library (tabs,
 * special channel, film pieces), the film intro, subscriptions (list, recommendations, follow and
 * unfollow) and play history (the history page, the heartbeat that records a play, and combine,
 * which moves a device's history to the user who signs in).
 *
 * Heartbeats are kept under the record kind "historyHeartbeat", combines under "historyCombine".
 *
 * Data file keys: "albums" [{albumId, title, subTitle, albumBrief, verticalImg, crossImg, sob,
 * heatValue, screenStyle (1 portrait, 0 landscape), artistUuid, actors [{starId, name, avatar,
 * playPart}], anthologies [{vid, serialno, definition, duration, subTitle, point [{pointType,
 * pointStart}]}]}], "brands" [{uuid,
 * nickname, avatar, introduction, heatValue, subscribeCountStr, crossImg, verticalImg,
 * updateAtDesc}], "vaultTags" [{tagId, tagName, tagTitle, verticalImg, mappingType, sob,
 * albumIds}], "feed" [{albumId, vid}], "choiceness" [{itemType, title, albumIds}], "filmPieces"
 * [{title, albumIds}], "subscriptions" {uniqId: [uuid]}, "history" {uid: [{albumId, vid, time}]}
 * (time "yyyy-MM-dd HH:mm:ss").
 */
public class DataRoutes implements StandInServer.Routes {
    /** The history page's size (the app sends only the page number). */
    public static final int HISTORY_PAGE_SIZE = 20;

    /** Follows and plays clients made: uniqId -> brand uuids, uid -> plays (newest first). */
    private final Map<String, List<String>> follows = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> plays = new LinkedHashMap<>();
    private boolean loaded;

    @Override
    public void register(StandInServer s) {
        s.onReset(() -> {
            synchronized (this) {
                follows.clear();
                plays.clear();
                loaded = false;
            }
        });

        s.route("newbee/play/page/feed/v3", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : s.array("feed")) {
                JsonObject item = feedItem(s, e.getAsJsonObject());
                if (item != null) items.add(item);
            }
            String vid = req.param("vid");
            if (vid != null && req.intParam("pageNum", 1) == 1) {
                for (int i = 0; i < items.size(); i++) {
                    if (vid.equals(items.get(i).get("id").getAsString())) {
                        items.add(0, items.remove(i));
                        break;
                    }
                }
            }
            return StandInServer.ok(pageOf(toArray(items), req, "list"));
        });

        s.route("newbee/play/video/source", req -> {
            String vid = req.param("videoId");
            JsonObject episode = vid == null ? null : episode(s, vid);
            if (episode == null) return StandInServer.fail(404, "no video " + vid);
            JsonObject source = new JsonObject();
            source.addProperty("videoId", vid);
            source.addProperty("definition", intOf(episode, "definition", 2));
            source.addProperty("videoWidth", "720");
            source.addProperty("videoHeight", "1280");
            source.addProperty("filebitrate", "1200");
            source.addProperty("videoFormat", "h264");
            source.addProperty("audioFormat", "aac");
            source.addProperty("fileFormat", "m3u8");
            source.addProperty("fileSourceType", 2);
            source.addProperty("m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + vid + "-0.ts\n#EXT-X-ENDLIST\n");
            source.addProperty("seekContent", "seek-" + vid);
            JsonObject data = new JsonObject();
            JsonArray sources = new JsonArray();
            sources.add(source);
            data.add("videoSources", sources);
            data.add("point", episode.has("point") ? episode.get("point").deepCopy() : new JsonArray());
            data.addProperty("drmFlag", 0);
            data.add("videoDomains", new JsonArray());
            return StandInServer.ok(data);
        });

        s.route("newbee/manage/page/rec/tags/v3", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("vaultTags")) {
                JsonObject tag = e.getAsJsonObject();
                if (intOf(tag, "mappingType", 0) == 1) continue;
                out.add(pick(tag, "tagId", "tagName", "tagTitle", "verticalImg"));
            }
            return StandInServer.ok(out);
        });

        s.route("newbee/manage/page/film/library/v3", req -> {
            JsonObject tag = find(s.array("vaultTags"), "tagId", req.param("tagId"));
            if (tag == null) return StandInServer.fail(404, "no tag " + req.param("tagId"));
            JsonArray albums = new JsonArray();
            for (JsonObject album : albums(s, tag.getAsJsonArray("albumIds"))) {
                JsonObject item = pick(albumInfo(s, album), "albumId", "verticalAlbumId", "horizontalAlbumId", "title", "verticalImg");
                item.add("albumBrief", album.get("albumBrief"));
                albums.add(item);
            }
            return StandInServer.ok(pageOf(albums, req, "list"));
        });

        s.route("newbee/manage/page/film/library/tags", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("vaultTags")) {
                out.add(pick(e.getAsJsonObject(), "tagId", "tagName", "mappingType", "sob"));
            }
            return StandInServer.ok(out);
        });

        s.route("newbee/manage/page/chosen/channel/data", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.array("choiceness")) {
                JsonObject row = e.getAsJsonObject();
                JsonArray list = albumInfos(s, row.getAsJsonArray("albumIds"));
                JsonObject out = new JsonObject();
                out.addProperty("itemType", intOf(row, "itemType", 0));
                out.add("title", row.get("title"));
                out.addProperty("count", String.valueOf(list.size()));
                out.addProperty("onlineTotal", String.valueOf(list.size()));
                out.add("albumList", list);
                rows.add(out);
            }
            return StandInServer.ok(pageOf(rows, req, "list"));
        });

        s.route("newbee/manage/page/piece/list", req -> {
            JsonArray pieces = new JsonArray();
            for (JsonElement e : s.array("filmPieces")) {
                JsonObject piece = e.getAsJsonObject();
                JsonArray list = albumInfos(s, piece.getAsJsonArray("albumIds"));
                JsonObject out = new JsonObject();
                out.add("title", piece.get("title"));
                out.addProperty("onlineTotal", String.valueOf(list.size()));
                out.add("firstAlbum", list.size() == 0 ? JsonNull.INSTANCE : list.get(0));
                JsonArray rest = new JsonArray();
                for (int i = 1; i < list.size(); i++) rest.add(list.get(i));
                out.add("albumList", rest);
                pieces.add(out);
            }
            return StandInServer.ok(pageOf(pieces, req, "list"));
        });

        s.route("newbee/play/page/album/intro", req -> {
            JsonObject album = find(s.array("albums"), "albumId", req.param("albumId"));
            if (album == null) return StandInServer.fail(404, "no album " + req.param("albumId"));
            JsonObject out = pick(album, "albumId", "title", "albumBrief", "heatValue", "crossImg", "actors", "anthologies");
            out.add("artistLabelInfo", artist(s, album));
            JsonArray tags = new JsonArray();
            for (JsonElement e : s.array("vaultTags")) {
                JsonObject tag = e.getAsJsonObject();
                if (tag.has("albumIds") && tag.getAsJsonArray("albumIds").contains(album.get("albumId"))) {
                    tags.add(pick(tag, "tagId", "tagName"));
                }
            }
            out.add("tagList", tags);
            return StandInServer.ok(out);
        });

        s.route("newbee/subscribe/follow/list", req -> {
            JsonArray out = new JsonArray();
            for (String uuid : follows(s, req.param("uniqId"))) {
                JsonObject brand = find(s.array("brands"), "uuid", uuid);
                if (brand == null) continue;
                JsonObject item = pick(brand, "uuid", "avatar", "crossImg", "verticalImg", "updateAtDesc", "nickname");
                item.addProperty("canDelete", false);
                out.add(item);
            }
            return StandInServer.ok(StandInServer.page(out, req));
        });

        s.route("newbee/subscribe/recommend/list", req -> {
            List<String> followed = follows(s, req.param("uniqId"));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("brands")) {
                JsonObject brand = e.getAsJsonObject();
                if (followed.contains(brand.get("uuid").getAsString())) continue;
                JsonObject item = pick(brand, "uuid", "avatar", "crossImg", "verticalImg", "updateAtDesc", "nickname", "subscribeCountStr");
                item.addProperty("workCountStr", String.valueOf(worksOf(s, brand.get("uuid").getAsString())));
                item.addProperty("selected", false);
                out.add(item);
            }
            return StandInServer.ok(out);
        });

        s.route("newbee/subscribe/follow/add", req -> follow(s, req.param("uniqId"), req.param("followUuid"), true));
        s.route("newbee/subscribe/follow/remove", req -> follow(s, req.param("uniqId"), req.param("followUuid"), false));
        s.route("newbee/subscribe/batch/follow/add", req -> {
            String uuids = req.param("followUuids");
            if (uuids == null) return StandInServer.fail(400, "no followUuids");
            for (String uuid : uuids.split(",")) {
                if (!uuid.trim().isEmpty()) follow(s, req.param("uniqId"), uuid.trim(), true);
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        s.route("newbee/play/history", req -> {
            JsonObject wrapper = new JsonObject();
            if (req.param("token") != null) {
                JsonObject user = s.user(req);
                if (user == null) return StandInServer.fail(4010, "token invalid");
                List<JsonObject> mine = plays(s, user.get("uuid").getAsString());
                JsonArray all = new JsonArray();
                for (JsonObject play : mine) {
                    JsonObject album = find(s.array("albums"), "albumId", str(play, "albumId"));
                    if (album == null) continue;
                    JsonObject item = albumInfo(s, album);
                    item.add("lastUpdateTime", play.get("time"));
                    JsonObject episode = episode(s, str(play, "vid"));
                    item.addProperty("lastSerialno", episode == null ? 1 : intOf(episode, "serialno", 1));
                    all.add(item);
                }
                int num = Math.max(1, req.intParam("pageNum", 1));
                JsonArray page = new JsonArray();
                for (int i = (num - 1) * HISTORY_PAGE_SIZE; i < all.size() && i < num * HISTORY_PAGE_SIZE; i++) {
                    page.add(all.get(i));
                }
                wrapper.add("list", page);
                wrapper.addProperty("hasMore", num * HISTORY_PAGE_SIZE < all.size());
                wrapper.addProperty("total", all.size());
                return StandInServer.ok(wrapper);
            }
            String ids = req.param("albumIds");
            if (ids == null) return StandInServer.fail(400, "no token or albumIds");
            JsonArray list = new JsonArray();
            for (String id : ids.split(",")) {
                JsonObject album = id.isEmpty() ? null : find(s.array("albums"), "albumId", id);
                if (album != null) list.add(albumInfo(s, album));
            }
            wrapper.add("list", list);
            wrapper.addProperty("hasMore", false);
            wrapper.addProperty("total", list.size());
            return StandInServer.ok(wrapper);
        });

        s.route("history.service.example/playHistory/v2/heartbeat", req -> {
            String uid = req.param("uid");
            String albumId = req.param("cid");
            if (uid == null || albumId == null) return StandInServer.fail(400, "no uid or cid");
            s.record("historyHeartbeat", StandInServer.GSON.toJsonTree(req.params));
            JsonObject play = new JsonObject();
            play.addProperty("albumId", albumId);
            play.addProperty("vid", req.param("vid"));
            play.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            addPlay(plays(s, uid), play);
            return StandInServer.ok(JsonNull.INSTANCE);
        });

        s.route("history.service.example/playHistory/combine", req -> {
            String uid = req.param("uid");
            String realUid = req.param("realUid");
            if (uid == null || realUid == null) return StandInServer.fail(400, "no uid or realUid");
            s.record("historyCombine", StandInServer.GSON.toJsonTree(req.params));
            List<JsonObject> from = plays(s, uid);
            List<JsonObject> to = plays(s, realUid);
            synchronized (this) {
                for (int i = from.size() - 1; i >= 0; i--) addPlay(to, from.get(i));
                if (!uid.equals(realUid)) from.clear();
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    // ---- state ----

    /** Copies the data file's subscriptions and history in on first use after a reset. */
    private synchronized void load(StandInServer s) {
        if (loaded) return;
        loaded = true;
        JsonElement subs = s.element("subscriptions");
        if (subs != null && subs.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : subs.getAsJsonObject().entrySet()) {
                List<String> list = new ArrayList<>();
                for (JsonElement uuid : e.getValue().getAsJsonArray()) list.add(uuid.getAsString());
                follows.put(e.getKey(), list);
            }
        }
        JsonElement history = s.element("history");
        if (history != null && history.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : history.getAsJsonObject().entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement play : e.getValue().getAsJsonArray()) list.add(play.getAsJsonObject().deepCopy());
                plays.put(e.getKey(), list);
            }
        }
    }

    private synchronized List<String> follows(StandInServer s, String uniqId) {
        load(s);
        return follows.computeIfAbsent(uniqId == null ? "" : uniqId, k -> new ArrayList<>());
    }

    private synchronized List<JsonObject> plays(StandInServer s, String uid) {
        load(s);
        return plays.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private JsonObject follow(StandInServer s, String uniqId, String uuid, boolean add) {
        if (uniqId == null || uuid == null) return StandInServer.fail(400, "no uniqId or followUuid");
        if (find(s.array("brands"), "uuid", uuid) == null) return StandInServer.fail(404, "no brand " + uuid);
        List<String> list = follows(s, uniqId);
        synchronized (this) {
            list.remove(uuid);
            if (add) list.add(0, uuid);
        }
        return StandInServer.ok(JsonNull.INSTANCE);
    }

    /** The episode number of uid's last play of albumId, or 1. */
    public synchronized int lastSerialno(StandInServer s, String uid, String albumId) {
        for (JsonObject play : plays(s, uid)) {
            JsonObject episode = str(play, "albumId").equals(albumId) ? episode(s, str(play, "vid")) : null;
            if (episode != null) return intOf(episode, "serialno", 1);
        }
        return 1;
    }

    /** One entry per album, newest first. */
    private synchronized void addPlay(List<JsonObject> list, JsonObject play) {
        list.removeIf(p -> str(p, "albumId").equals(str(play, "albumId")));
        list.add(0, play);
    }

    // ---- catalogue ----

    private static JsonObject feedItem(StandInServer s, JsonObject entry) {
        JsonObject album = find(s.array("albums"), "albumId", str(entry, "albumId"));
        if (album == null) return null;
        JsonArray anthologies = album.has("anthologies") ? album.getAsJsonArray("anthologies") : new JsonArray();
        JsonObject episode = entry.has("vid") ? episode(s, str(entry, "vid")) : null;
        if (episode == null && anthologies.size() > 0) episode = anthologies.get(0).getAsJsonObject();
        if (episode == null) return null;
        JsonObject videoInfo = new JsonObject();
        videoInfo.add("videoId", episode.get("vid"));
        videoInfo.addProperty("definition", intOf(episode, "definition", 2));
        videoInfo.addProperty("serialno", intOf(episode, "serialno", 1));
        videoInfo.addProperty("duration", intOf(episode, "duration", 0));
        videoInfo.add("sob", album.get("sob"));
        JsonObject share = new JsonObject();
        share.add("title", album.get("title"));
        share.addProperty("url", "");
        JsonObject item = new JsonObject();
        item.add("id", episode.get("vid"));
        item.addProperty("portrait", intOf(album, "screenStyle", 1) == 1);
        item.add("videoInfo", videoInfo);
        item.add("masterAlbumInfo", albumInfo(s, album));
        item.add("artistLabelInfo", artist(s, album));
        item.add("anthologies", anthologies.deepCopy());
        item.add("highEnergyPoints", new JsonArray());
        item.add("shareInfo", share);
        return item;
    }

    /** An album as the app's VideoAlbumInfo(Enhance) reads it. */
    private static JsonObject albumInfo(StandInServer s, JsonObject album) {
        JsonObject out = pick(album, "albumId", "title", "subTitle", "verticalImg", "crossImg", "sob", "heatValue", "anthologies");
        boolean portrait = intOf(album, "screenStyle", 1) == 1;
        out.add(portrait ? "verticalAlbumId" : "horizontalAlbumId", album.get("albumId"));
        out.addProperty("screenAlbumExist", true);
        out.add("artistLabelInfo", artist(s, album));
        return out;
    }

    private static JsonArray albumInfos(StandInServer s, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonObject album : albums(s, ids)) out.add(albumInfo(s, album));
        return out;
    }

    private static List<JsonObject> albums(StandInServer s, JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        if (ids == null) return out;
        for (JsonElement id : ids) {
            JsonObject album = find(s.array("albums"), "albumId", id.getAsString());
            if (album != null) out.add(album);
        }
        return out;
    }

    private static JsonElement artist(StandInServer s, JsonObject album) {
        JsonObject brand = find(s.array("brands"), "uuid", str(album, "artistUuid"));
        return brand == null ? JsonNull.INSTANCE : pick(brand, "uuid", "avatar", "nickname", "introduction");
    }

    private static int worksOf(StandInServer s, String uuid) {
        int n = 0;
        for (JsonElement e : s.array("albums")) if (uuid.equals(str(e.getAsJsonObject(), "artistUuid"))) n++;
        return n;
    }

    private static JsonObject episode(StandInServer s, String vid) {
        for (JsonElement e : s.array("albums")) {
            JsonObject album = e.getAsJsonObject();
            if (!album.has("anthologies")) continue;
            for (JsonElement ep : album.getAsJsonArray("anthologies")) {
                if (vid.equals(str(ep.getAsJsonObject(), "vid"))) return ep.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- helpers ----

    /** {key: page of list, more: whether later pages exist}. */
    private static JsonObject pageOf(JsonArray list, StandInServer.Req req, String key) {
        JsonObject out = new JsonObject();
        out.add(key, StandInServer.page(list, req));
        int size = Math.max(1, req.intParam("pageSize", 10));
        int num = Math.max(1, req.intParam("pageNum", 1));
        out.addProperty("more", num * size < list.size());
        return out;
    }

    private static JsonArray toArray(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) out.add(item);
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

    private static int intOf(JsonObject o, String field, int def) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }
}
