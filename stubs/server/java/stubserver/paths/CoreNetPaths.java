package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.StandInServer;

/** The core-net part's paths: the A/B experiment buckets and the push reports. */
public final class CoreNetPaths implements StandInServer.Paths {
    @Override
    public void addTo(StandInServer server) {
        // Each requested experiment known in core-net/ab.json gets the bucket its guid falls in.
        server.on("/K-AB-Flow/abflow/batchFlow.do", request -> {
            JsonObject experiments = server.data("core-net/ab.json").getAsJsonObject();
            JsonArray result = new JsonArray();
            for (JsonElement item : JsonParser.parseString(request.body).getAsJsonObject().getAsJsonArray("abFlowRequestVos")) {
                JsonObject vo = item.getAsJsonObject();
                String expCode = vo.get("expCode").getAsString();
                JsonArray buckets = experiments.getAsJsonArray(expCode);
                if (buckets == null) {
                    continue;
                }
                JsonObject param = vo.getAsJsonObject("expirmentParam");
                String guid = param != null && param.has("guid") ? param.get("guid").getAsString() : "";
                String bucket = buckets.get(Math.floorMod((guid + expCode).hashCode(), buckets.size())).getAsString();
                JsonObject content = new JsonObject();
                content.addProperty("versionCode", bucket);
                JsonObject abInfo = new JsonObject();
                abInfo.addProperty("expCode", expCode);
                abInfo.addProperty("versionCode", bucket);
                JsonObject model = new JsonObject();
                model.addProperty("expCode", expCode);
                model.add("content", content);
                model.add("abInfo", abInfo);
                result.add(model);
            }
            JsonObject content = new JsonObject();
            content.add("result", result);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("content", content);
            return answer;
        });
        // A push click counts for a task of core-net/push-tasks.json, from a device that has a token.
        server.on("api.push.example/app/target/click.do", request -> {
            String taskCode = request.param("taskCode", "");
            if (request.param("deviceToken", "").isEmpty()) {
                return StandInServer.refuse(1, "deviceToken missing");
            }
            for (JsonElement task : server.data("core-net/push-tasks.json").getAsJsonArray()) {
                if (task.getAsJsonObject().get("taskCode").getAsString().equals(taskCode)) {
                    return StandInServer.ok(task);
                }
            }
            return StandInServer.refuse(2, "unknown task " + taskCode);
        });
        // A device report needs the device token; it answers which tokens it took for the user.
        server.on("api.push.example/app/user/reportDeviceUserInfo.do", request -> {
            if (request.param("deviceToken", "").isEmpty()) {
                return StandInServer.refuse(1, "deviceToken missing");
            }
            JsonObject taken = new JsonObject();
            taken.addProperty("customerId", request.param("customerId", ""));
            taken.addProperty("deviceToken", request.param("deviceToken", ""));
            taken.addProperty("proToken", request.param("proToken", ""));
            return StandInServer.ok(taken);
        });
    }
}
