package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubserver.StandInServer;

/**
 * The component-views part's instant pop-ups (data `component-views/instant.json`): a scene's pop-ups for the query
 * (none for a scene the data lacks), the reports and clicks of the data's task codes, and receiving the data's coupons
 * (a signed-in user only).
 */
public final class ComponentViewsInstantPaths implements StandInServer.Paths {
    @Override
    public void addTo(StandInServer server) {
        server.on("activity.shop.example/instant/query", request -> {
            String scene = JsonParser.parseString(request.param("req", "{}")).getAsJsonObject().get("scene").getAsString();
            JsonElement pops = scenes(server).get(scene);
            return pops != null ? StandInServer.atThisServer(pops, request) : new JsonObject();
        });
        // A pop-up's video, which the app downloads from this server's own address (without ApiClient).
        server.on("/instant/pop-video.mp4", request -> "stand-in pop-up video");
        server.on("activity.shop.example/instant/report", request -> {
            Set<String> tasks = collect(scenes(server), "taskCode", new HashSet<>());
            for (JsonElement info : JsonParser.parseString(request.param("req", "[]")).getAsJsonArray()) {
                JsonElement task = info.getAsJsonObject().getAsJsonObject("bizContent").get("taskCode");
                if (task == null || !tasks.contains(task.getAsString())) {
                    return StandInServer.refuse(2, "unknown task");
                }
            }
            return StandInServer.ok(null);
        });
        server.on("activity.shop.example/instant/click", request ->
                collect(scenes(server), "taskCode", new HashSet<>()).contains(request.param("taskCode", ""))
                        ? StandInServer.ok(null) : StandInServer.refuse(2, "unknown task"));
        // Answers {"code", "message"}: 1024 asks to sign in, 2 names a coupon the data does not hold.
        server.on("activity.shop.example/coupon/receive", request -> {
            JsonObject answer = new JsonObject();
            if (request.cookies.getOrDefault("uid", "").isEmpty()) {
                answer.addProperty("code", 1024);
                answer.addProperty("message", "请先登录");
            } else if (!collect(scenes(server), "componentId", new HashSet<>())
                    .containsAll(Arrays.asList(request.param("componentIds", "").split(",")))) {
                answer.addProperty("code", 2);
                answer.addProperty("message", "优惠券已领完");
            } else {
                answer.addProperty("code", 0);
                answer.addProperty("message", "领取成功");
            }
            return answer;
        });
    }

    private static JsonObject scenes(StandInServer server) throws IOException {
        return server.data("component-views/instant.json").getAsJsonObject().getAsJsonObject("scenes");
    }

    /** Every string value of this name anywhere in the data. */
    private static Set<String> collect(JsonElement element, String name, Set<String> into) {
        if (element.isJsonObject()) {
            for (String key : element.getAsJsonObject().keySet()) {
                JsonElement value = element.getAsJsonObject().get(key);
                if (key.equals(name) && value.isJsonPrimitive()) into.add(value.getAsString());
                else collect(value, name, into);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : (JsonArray) element) collect(item, name, into);
        }
        return into;
    }
}
