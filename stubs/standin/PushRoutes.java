package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The push servers' endpoints (PushFirmHelper):
 * "push-api.example/v2/mpns/getInitChannel" answers the channels the app should open, {code 200,
 * data [{channel}]}; "push-report.example/v4/mpns/report/parseLog" takes the registration report
 * (the provider's params, action and pushToken, a JSON list of {regType, regId}) and keeps it under
 * "pushReport", pushToken parsed.
 *
 * Data file key: "pushChannels" [channel type, ...] (2 JPush, 12 Xiaomi, 13 Huawei, 14 Meizu,
 * 15 OPPO, 16 vivo); without it no channel is enabled.
 */
public class PushRoutes implements StandInServer.Routes {

    @Override
    public void register(StandInServer s) {
        s.route("push-api.example/v2/mpns/getInitChannel", req -> {
            JsonArray channels = new JsonArray();
            for (JsonElement e : s.array("pushChannels")) {
                JsonObject bean = new JsonObject();
                bean.add("channel", e);
                channels.add(bean);
            }
            return StandInServer.ok(channels);
        });
        s.route("push-report.example/v4/mpns/report/parseLog", req -> {
            if (!"POST".equals(req.method) || req.param("action") == null) {
                return StandInServer.fail(400, "no action");
            }
            JsonObject report = StandInServer.GSON.toJsonTree(req.params).getAsJsonObject();
            String tokens = req.param("pushToken");
            report.add("pushToken", tokens == null ? JsonNull.INSTANCE : JsonParser.parseString(tokens));
            s.record("pushReport", report);
            return StandInServer.ok(JsonNull.INSTANCE);
        });
    }
}
