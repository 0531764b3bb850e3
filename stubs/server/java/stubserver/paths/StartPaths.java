package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import stubserver.StandInServer;

/**
 * The start part's paths: the home launch config (tabs), the launch config with the launch ads running today,
 * their pictures (named at this server's own address, as Glide fetches them without ApiClient), the web safety list
 * and the refresh domain filter, the visit key of a device, and the privacy-policy agreement.
 */
public final class StartPaths implements StandInServer.Paths {
    private final Set<String> agreed = new LinkedHashSet<>();

    @Override
    public void addTo(StandInServer server) {
        server.on("cms.shop.example/publish/998/mmzlaunchconfig.json",
                request -> StandInServer.ok(StandInServer.atThisServer(server.data("start/mmzlaunchconfig.json"), request)));
        for (String picture : new String[]{"tab.png", "tab-on.png", "launch-ad.png"}) {
            server.on("/start/" + picture, request -> server.bytes("start/" + picture));
        }
        server.on("cms.shop.example/publish/998/hzwh5safeProject.json",
                request -> StandInServer.ok(server.data("start/h5-safe.json")));
        server.on("cms.shop.example/publish/998/domainRefreshFilter.json",
                request -> StandInServer.ok(server.data("start/refresh-filter.json")));
        // The launch ads whose date range holds now.
        server.on("cms.shop.example/publish/998/2023applaunchconfig.json", request -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
            long now = System.currentTimeMillis();
            JsonArray running = new JsonArray();
            for (JsonElement ad : server.data("start/launch-ads.json").getAsJsonArray()) {
                JsonObject item = ad.getAsJsonObject();
                try {
                    if (format.parse(item.get("startDate").getAsString()).getTime() <= now
                            && now <= format.parse(item.get("endData").getAsString()).getTime()) {
                        running.add(StandInServer.atThisServer(item, request));
                    }
                } catch (ParseException e) {
                    return StandInServer.refuse(1, "bad date in launch-ads.json");
                }
            }
            JsonObject data = new JsonObject();
            data.add("launch_ad", running);
            return StandInServer.ok(data);
        });
        // A device's visit key: the same device always gets the same key.
        server.on("buy.shop.example/vk/Ping", request -> {
            String device = request.header("User-Agent") + request.cookies;
            JsonObject data = new JsonObject();
            data.addProperty("visitkey", "vk" + Integer.toHexString(device.hashCode()));
            return StandInServer.ok(data);
        });
        server.on("user.shop.example/user4app/AgreePrivatePolicies", request -> {
            synchronized (agreed) {
                agreed.add(request.param("uid", "") + "|" + request.param("deviceId", ""));
            }
            return StandInServer.ok(null);
        });
    }
}
