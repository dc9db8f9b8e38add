package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Library and search endpoints of the stand-in server, served from the data file's "albums",
 * "brands" and "vaultTags" (see DataRoutes for their fields):
 * <ul>
 * <li>newbee/manage/page/film/library: one tag's albums, page by page ({videos, more});</li>
 * <li>newbee/search/key/words: the albums whose title contains keyWords (ignoring case), page by
 * page ({list, more, total});</li>
 * <li>newbee/search/suggest: up to {@link #SUGGEST_LIMIT} such albums as suggestions ({albumId,
 * screenStyle, title}).</li>
 * </ul>
 * A blank keyword matches nothing.
 */
public class ContentRoutes implements StandInServer.Routes {

    public static final int SUGGEST_LIMIT = 10;

    @Override
    public void register(StandInServer s) {
        s.route("newbee/manage/page/film/library", req -> {
            JsonObject tag = find(s.array("vaultTags"), "tagId", req.param("tagId"));
            if (tag == null) return StandInServer.fail(404, "no tag " + req.param("tagId"));
            JsonArray albums = new JsonArray();
            JsonArray ids = tag.has("albumIds") ? tag.getAsJsonArray("albumIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject album = find(s.array("albums"), "albumId", id.getAsString());
                if (album != null) albums.add(albumInfo(s, album));
            }
            JsonObject out = new JsonObject();
            out.add("videos", StandInServer.page(albums, req));
            out.addProperty("more", hasMore(albums, req));
            return StandInServer.ok(out);
        });

        s.route("newbee/search/key/words", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : StandInServer.search(s.array("albums"), "title", req.param("keyWords"))) {
                found.add(albumInfo(s, e.getAsJsonObject()));
            }
            JsonObject out = new JsonObject();
            out.add("list", StandInServer.page(found, req));
            out.addProperty("more", hasMore(found, req));
            out.addProperty("total", found.size());
            return StandInServer.ok(out);
        });

        s.route("newbee/search/suggest", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : StandInServer.search(s.array("albums"), "title", req.param("keyWords"))) {
                if (out.size() >= SUGGEST_LIMIT) break;
                JsonObject album = e.getAsJsonObject();
                JsonObject suggest = new JsonObject();
                suggest.add("albumId", album.get("albumId"));
                suggest.addProperty("screenStyle", intOf(album, "screenStyle", 1));
                suggest.add("title", album.get("title"));
                out.add(suggest);
            }
            return StandInServer.ok(out);
        });
    }

    /** An album as the app's VideoAlbumInfo reads it; its id goes under the id of its orientation. */
    private static JsonObject albumInfo(StandInServer s, JsonObject album) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"albumId", "title", "subTitle", "verticalImg", "crossImg", "sob", "heatValue"}) {
            if (album.has(f)) out.add(f, album.get(f).deepCopy());
        }
        boolean portrait = intOf(album, "screenStyle", 1) == 1;
        out.add(portrait ? "verticalAlbumId" : "horizontalAlbumId", album.get("albumId"));
        out.addProperty("screenAlbumExist", true);
        JsonObject brand = find(s.array("brands"), "uuid", str(album, "artistUuid"));
        if (brand == null) {
            out.add("artistLabelInfo", JsonNull.INSTANCE);
        } else {
            JsonObject artist = new JsonObject();
            for (String f : new String[]{"uuid", "avatar", "nickname", "introduction"}) {
                if (brand.has(f)) artist.add(f, brand.get(f).deepCopy());
            }
            out.add("artistLabelInfo", artist);
        }
        return out;
    }

    private static boolean hasMore(JsonArray all, StandInServer.Req req) {
        int size = Math.max(1, req.intParam("pageSize", 10));
        int num = Math.max(1, req.intParam("pageNum", 1));
        return num * size < all.size();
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

    private static int intOf(JsonObject o, String field, int def) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }
}
