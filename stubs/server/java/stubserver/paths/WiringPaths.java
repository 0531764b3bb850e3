/*
 * The three collector paths share one handler into REPORTS; the track path splits its body array
 * into single EVENTS.
 */
package stubserver.paths;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StandInServer;

/** The wiring part's paths: the telemetry collector and the track server, which keep the reports and events they got while the server runs. */
public final class WiringPaths implements StandInServer.Paths {
    public static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();
    public static final List<JsonObject> EVENTS = new CopyOnWriteArrayList<>();

    @Override
    public void addTo(StandInServer server) {
        StandInServer.Handler collect = request -> {
            REPORTS.add(JsonParser.parseString(request.body).getAsJsonObject());
            return StandInServer.ok(null);
        };
        server.on("collector.example/trace/trace/collect", collect);
        server.on("collector.example/trace/metric/collect", collect);
        server.on("collector.example/trace/livetrace/collect", collect);
        server.on("track.shop.example/", request -> {
            for (JsonElement event : JsonParser.parseString(request.body).getAsJsonArray()) {
                EVENTS.add(event.getAsJsonObject());
            }
            return StandInServer.ok(null);
        });
    }
}
