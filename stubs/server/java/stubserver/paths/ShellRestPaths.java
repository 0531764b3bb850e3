package stubserver.paths;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StandInServer;

/** The shell-rest part's paths: the update info and the release's package. */
public final class ShellRestPaths implements StandInServer.Paths {
    @Override
    public void addTo(StandInServer server) {
        // The newest release of shell-rest/releases.json, its link pointing at this server's package path.
        server.on("cms.example/app/androidupdateinfo.json", request -> {
            JsonObject newest = null;
            for (JsonElement release : server.data("shell-rest/releases.json").getAsJsonArray()) {
                JsonObject candidate = release.getAsJsonObject();
                if (newest == null || candidate.get("versioncode").getAsInt() > newest.get("versioncode").getAsInt()) {
                    newest = candidate;
                }
            }
            newest.addProperty("downlink", "http://" + request.header("Host") + "/shell-rest/app.apk?v=" + newest.get("versioncode").getAsInt());
            JsonObject updateInfo = new JsonObject();
            updateInfo.add("androidupdateinfo", newest);
            JsonObject data = new JsonObject();
            data.add("updateInfo", updateInfo);
            return StandInServer.ok(data);
        });
        // The package of the release asked for, as its name and version (the stand-in has no real package).
        server.on("/shell-rest/app.apk", request -> {
            for (JsonElement release : server.data("shell-rest/releases.json").getAsJsonArray()) {
                if (release.getAsJsonObject().get("versioncode").getAsString().equals(request.param("v", ""))) {
                    return "package " + release.getAsJsonObject().get("versionname").getAsString();
                }
            }
            return StandInServer.refuse(1, "no such release");
        });
    }
}
