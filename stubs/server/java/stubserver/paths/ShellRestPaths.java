/*
 * Answers each path from JSON files read through server.data: the update info picks the highest
 * versioncode (ties keep the first) and points its downlink at this server's /shell-rest/app.apk
 * with that code as v, which the package path then looks up. The scan check sets tskeyState to "1"
 * when storeCode and tskey match one store, and the store list is sorted by straight-line distance
 * in degrees.
 */
package stubserver.paths;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StandInServer;

/** The shell-rest part's paths: the update info and the release's package; the scan screen's stores and barcodes. */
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
        // Whether tskey is the key of the store storeCode names (shell-rest/stores.json).
        server.on("/app-web-commodity/api/bigScreen/scan.do", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("tskeyState", "0");
            for (JsonElement store : server.data("shell-rest/stores.json").getAsJsonArray()) {
                JsonObject candidate = store.getAsJsonObject();
                if (candidate.get("entityid").getAsString().equals(request.param("storeCode", ""))
                        && candidate.get("tskey").getAsString().equals(request.param("tskey", ""))) {
                    answer.addProperty("tskeyState", "1");
                    answer.addProperty("componentId", candidate.get("componentId").getAsString());
                }
            }
            return StandInServer.ok(answer);
        });
        // The stores nearest first from the place given.
        server.on("/cmpmid/goodsIndex/selectStoreListByLongAndLat.do", request -> {
            double longitude = Double.parseDouble(request.param("longitude", "0"));
            double latitude = Double.parseDouble(request.param("latitude", "0"));
            java.util.List<JsonObject> stores = new java.util.ArrayList<>();
            for (JsonElement store : server.data("shell-rest/stores.json").getAsJsonArray()) {
                stores.add(store.getAsJsonObject());
            }
            stores.sort(java.util.Comparator.comparingDouble(store ->
                    Math.hypot(store.get("longitude").getAsDouble() - longitude, store.get("latitude").getAsDouble() - latitude)));
            return StandInServer.ok(stores);
        });
        // The store's products that carry the barcode.
        server.on("/item/getskulistbybarcode", request -> {
            java.util.List<JsonObject> skus = new java.util.ArrayList<>();
            for (JsonElement product : server.data("shell-rest/store-products.json").getAsJsonArray()) {
                JsonObject candidate = product.getAsJsonObject();
                if (candidate.get("barcode").getAsString().equals(request.param("barcode", ""))
                        && candidate.get("entityid").getAsString().equals(request.param("entityid", ""))) {
                    skus.add(candidate);
                }
            }
            return skus.isEmpty() ? StandInServer.refuse(1, "no product has this barcode in the store") : StandInServer.ok(skus);
        });
    }
}
