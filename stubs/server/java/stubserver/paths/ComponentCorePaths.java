package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import stubserver.StandInServer;

/** The component-core part's paths: remind subscriptions (subscribe, list, cancel) of the types in component-core/remind-types.json. */
public final class ComponentCorePaths implements StandInServer.Paths {
    private final Set<String> subscriptions = new LinkedHashSet<>();

    @Override
    public void addTo(StandInServer server) {
        server.on("remind-api.example/unionsub-web/userSub/subscribe.do", request -> {
            String type = request.param("subType", "");
            if (!server.data("component-core/remind-types.json").getAsJsonObject().has(type)) {
                return StandInServer.refuse(1, "unknown subType " + type);
            }
            synchronized (subscriptions) {
                subscriptions.add(type + ":" + request.param("sid", ""));
            }
            return StandInServer.ok(null);
        });
        server.on("remind-api.example/unionsub-web/userSub/cancelSubscribe.do", request -> {
            boolean removed;
            synchronized (subscriptions) {
                removed = subscriptions.remove(request.param("subType", "") + ":" + request.param("sid", ""));
            }
            return removed ? StandInServer.ok(null) : StandInServer.refuse(2, "not subscribed");
        });
        // The user's subscriptions of the asked type (all types when none is given), state 1 = subscribed.
        server.on("remind-api.example/unionsub-web/userSub/querySubscribeList.do", request -> {
            String type = request.param("subType", "");
            JsonArray rows = new JsonArray();
            synchronized (subscriptions) {
                for (String entry : subscriptions) {
                    String[] parts = entry.split(":", 2);
                    if (type.isEmpty() || type.equals(parts[0])) {
                        JsonObject row = new JsonObject();
                        row.addProperty("subType", parts[0]);
                        row.addProperty("sid", parts[1]);
                        row.addProperty("subscribeState", 1);
                        rows.add(row);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", rows);
            return StandInServer.ok(data);
        });
    }
}
