package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Film intro endpoints of the stand-in server, on the catalogue of DataRoutes ("albums", "brands"):
 * <ul>
 * <li>newbee/star/label/page/info (starId): an actor ({artistLabelInfo: {uuid, nickname, avatar,
 * introduction}, albumList}) with the albums whose "actors" name them; the actor's name and avatar
 * come from the first such album, the introduction from the optional data key "stars" [{starId,
 * introduction}];</li>
 * <li>newbee/artist/label/page/info (token, artistId): a brand page ({artistLabelInfo: {uuid,
 * nickname, avatar, introduction, heatValue, subscribeCountStr, subscribeFlag}, albumList:
 * [{albumId, verticalAlbumId | horizontalAlbumId, title, albumBrief, verticalImg}]}) with the
 * brand's albums. subscribeFlag is 1 when the signed-in user (token) follows the brand, else 0.</li>
 * </ul>
 * Follows are kept by DataRoutes; this file reads them back from the data file's "subscriptions"
 * and the follow requests served since (add, remove, batch add, in the order they came), which is
 * the same state.
 */
public class IntroRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
        s.route("newbee/star/label/page/info", req -> {
            String starId = req.param("starId");
            JsonObject actor = null;
            JsonArray works = new JsonArray();
            for (JsonElement e : s.array("albums")) {
                JsonObject album = e.getAsJsonObject();
                JsonObject part = starId == null ? null : find(album.getAsJsonArray("actors"), "starId", starId);
                if (part == null) continue;
                if (actor == null) actor = part;
                works.add(albumInfo(s, album));
            }
            if (actor == null) return StandInServer.fail(404, "no star " + starId);
            JsonObject info = new JsonObject();
            info.addProperty("uuid", starId);
            info.add("nickname", actor.get("name"));
            info.add("avatar", actor.get("avatar"));
            JsonObject star = find(s.array("stars"), "starId", starId);
            info.add("introduction", star == null ? JsonNull.INSTANCE : star.get("introduction"));
            JsonObject out = new JsonObject();
            out.add("artistLabelInfo", info);
            out.add("albumList", works);
            return StandInServer.ok(out);
        });

        s.route("newbee/artist/label/page/info", req -> {
            String uuid = req.param("artistId");
            JsonObject brand = find(s.array("brands"), "uuid", uuid);
            if (brand == null) return StandInServer.fail(404, "no brand " + uuid);
            int flag = 0;
            if (req.param("token") != null) {
                JsonObject user = s.user(req);
                if (user == null) return StandInServer.fail(4010, "token invalid");
                flag = follows(s, str(user, "uuid"), uuid) ? 1 : 0;
            }
            JsonObject info = pick(brand, "uuid", "nickname", "avatar", "introduction", "heatValue", "subscribeCountStr");
            info.addProperty("subscribeFlag", flag);
            JsonArray works = new JsonArray();
            for (JsonElement e : s.array("albums")) {
                JsonObject album = e.getAsJsonObject();
                if (!uuid.equals(str(album, "artistUuid"))) continue;
                JsonObject work = pick(album, "albumId", "title", "albumBrief", "verticalImg");
                work.add(portrait(album) ? "verticalAlbumId" : "horizontalAlbumId", album.get("albumId"));
                works.add(work);
            }
            JsonObject out = new JsonObject();
            out.add("artistLabelInfo", info);
            out.add("albumList", works);
            return StandInServer.ok(out);
        });
    }

    /** Whether uniqId follows the brand uuid: the data file's follows, then the changes served. */
    private static boolean follows(StandInServer s, String uniqId, String uuid) {
        boolean follows = false;
        JsonElement subs = s.element("subscriptions");
        if (subs != null && subs.isJsonObject() && subs.getAsJsonObject().has(uniqId)) {
            for (JsonElement e : subs.getAsJsonObject().getAsJsonArray(uniqId)) {
                if (uuid.equals(e.getAsString())) follows = true;
            }
        }
        for (StandInServer.Req r : s.requests()) {
            if (!uniqId.equals(r.param("uniqId"))) continue;
            String path = r.path.replaceAll("^/+|/+$", "");
            if (path.equals("newbee/subscribe/follow/add") && uuid.equals(r.param("followUuid"))) {
                follows = true;
            } else if (path.equals("newbee/subscribe/follow/remove") && uuid.equals(r.param("followUuid"))) {
                follows = false;
            } else if (path.equals("newbee/subscribe/batch/follow/add") && r.param("followUuids") != null) {
                for (String one : r.param("followUuids").split(",")) {
                    if (uuid.equals(one.trim())) follows = true;
                }
            }
        }
        return follows;
    }

    /** An album as the app's VideoAlbumInfo reads it; its id goes under the id of its orientation. */
    private static JsonObject albumInfo(StandInServer s, JsonObject album) {
        JsonObject out = pick(album, "albumId", "title", "subTitle", "verticalImg", "crossImg", "sob", "heatValue");
        out.add(portrait(album) ? "verticalAlbumId" : "horizontalAlbumId", album.get("albumId"));
        out.addProperty("screenAlbumExist", true);
        JsonObject brand = find(s.array("brands"), "uuid", str(album, "artistUuid"));
        out.add("artistLabelInfo", brand == null ? JsonNull.INSTANCE : pick(brand, "uuid", "avatar", "nickname", "introduction"));
        return out;
    }

    private static boolean portrait(JsonObject album) {
        JsonElement e = album.get("screenStyle");
        return e == null || e.isJsonNull() || e.getAsInt() == 1;
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (list == null || value == null) return null;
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
