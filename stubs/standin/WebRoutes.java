package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The XWeb server's endpoints (offline web packages), under its host "xweb.example":
 * app/getAppList answers the app list, each app with a packageUrl pointing back here;
 * app/package?appId= answers that app's package, a zip made of its "files".
 *
 * Data file key: "xweb" {down?: true (every request fails with 500),
 * apps: [{appId, version, originUrl, minNative, maxNative, priority, files {path: text}}]}.
 * Without "xweb" the list is empty.
 */
public class WebRoutes implements StandInServer.Routes {

    public static final String HOST = "xweb.example";

    @Override
    public void register(StandInServer s) {
        s.route(HOST + "/app/getAppList", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : apps(s)) {
                JsonObject app = e.getAsJsonObject().deepCopy();
                app.remove("files");
                app.addProperty("packageUrl", "http://" + req.headers.get("host") + "/" + HOST
                        + "/app/package?appId=" + app.get("appId").getAsString());
                list.add(app);
            }
            return StandInServer.ok(list);
        });
        s.route(HOST + "/app/package", req -> {
            for (JsonElement e : apps(s)) {
                JsonObject app = e.getAsJsonObject();
                if (app.get("appId").getAsString().equals(req.param("appId"))) {
                    return zip(app.getAsJsonObject("files"));
                }
            }
            throw new IllegalArgumentException("no package " + req.param("appId"));
        });
    }

    private static JsonArray apps(StandInServer s) {
        JsonElement xweb = s.element("xweb");
        if (xweb == null || !xweb.isJsonObject()) {
            return new JsonArray();
        }
        JsonObject o = xweb.getAsJsonObject();
        if (o.has("down") && o.get("down").getAsBoolean()) {
            throw new IllegalStateException("xweb server down");
        }
        return o.has("apps") ? o.getAsJsonArray("apps") : new JsonArray();
    }

    private static byte[] zip(JsonObject files) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (files != null) {
                for (Map.Entry<String, JsonElement> file : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    zip.write(file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }
}
