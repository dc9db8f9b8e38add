package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

/**
 * Start-up and core endpoints of the stand-in server: sign-in (getToken, user info, sign-out),
 * remote config, player config, bottom navigation, update check, start-up popups, second floor, and
 * the data collect upload (reports kept under "collect").
 *
 * getToken hands out a new token for the user whose "code" matches and keeps it in
 * StandInServer.sessions until sign-out.
 *
 * Data file keys: "users" [{code, user{uuid, nickName, avatar, invitationCode, ...}}], "config",
 * "playerConfig", "navigate", "appUpdate", "popups", "secondFloor".
 */
public class CoreRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
        s.route("newbee/user/getToken", req -> {
            String code = req.param("code");
            for (JsonElement e : s.array("users")) {
                JsonObject entry = e.getAsJsonObject();
                if (code != null && entry.has("code") && code.equals(entry.get("code").getAsString())) {
                    String token = "tk-" + UUID.randomUUID().toString().replace("-", "");
                    JsonObject user = entry.getAsJsonObject("user").deepCopy();
                    user.addProperty("token", token);
                    s.sessions.put(token, user);
                    return StandInServer.ok(token);
                }
            }
            return StandInServer.fail(4001, "invalid code");
        });
        s.route("newbee/user/getUserInfo/v2", req -> {
            JsonObject user = s.user(req);
            return user == null ? StandInServer.fail(4010, "token invalid") : StandInServer.ok(user);
        });
        s.route("newbee/user/updateUserInfo", req -> {
            JsonObject user = s.user(req);
            if (user == null) return StandInServer.fail(4010, "token invalid");
            JsonObject changes = JsonParser.parseString(req.body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> c : changes.entrySet()) {
                if (!c.getKey().equals("token") && !c.getKey().equals("uuid")) user.add(c.getKey(), c.getValue());
            }
            return StandInServer.ok(JsonNull.INSTANCE);
        });
        StandInServer.Handler signOut = req -> {
            String token = req.param("token");
            return token != null && s.sessions.remove(token) != null
                    ? StandInServer.ok(JsonNull.INSTANCE) : StandInServer.fail(4010, "token invalid");
        };
        s.route("newbee/user/sign/out", signOut);
        s.route("newbee/user/logout", signOut);

        s.route("newbee/common/base/config", req -> StandInServer.ok(orNull(s.element("config"))));
        s.route("mobile.service.example/config/play", req -> StandInServer.ok(orNull(s.element("playerConfig"))));
        s.route("newbee/common/bottom/navigate/list", req -> StandInServer.ok(s.array("navigate")));
        s.route("newbee/common/check/version", req -> StandInServer.ok(orNull(s.element("appUpdate"))));
        s.route("dm/nb/popups/list", req -> StandInServer.ok(s.array("popups")));
        s.route("dm/nb/down/second/floor/list", req -> StandInServer.ok(s.array("secondFloor")));

        // NewBeeCollectDataServiceNew posts data=<json of one report>.
        s.route("collect.example", req -> {
            String data = req.param("data");
            if (data == null || data.isEmpty()) return StandInServer.fail(400, "no data");
            s.record("collect", JsonParser.parseString(data));
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }

    private static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
