package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StandInServer;

/**
 * The component-core part's paths: remind subscriptions (subscribe, list, cancel) of the types in
 * component-core/remind-types.json; a third-party click monitor, which keeps the parameters of each hit.
 */
public final class ComponentCorePaths implements StandInServer.Paths {
    public static final List<Map<String, String>> MONITOR_HITS = new CopyOnWriteArrayList<>();
    private final Set<String> subscriptions = new LinkedHashSet<>();

    @Override
    public void addTo(StandInServer server) {
        server.on("monitor.example/click", request -> {
            MONITOR_HITS.add(request.params);
            return StandInServer.ok(null);
        });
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
