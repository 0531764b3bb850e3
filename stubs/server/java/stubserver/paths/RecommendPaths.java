package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StandInServer;

/**
 * The recommend part's paths: the feed's pages for each scene, and a user's updates.
 */
public final class RecommendPaths implements StandInServer.Paths {
    private static final String[] SCENES = {"RmdInGoodsDetail", "RmdInCartStore", "RmdInOrderDetail",
            "RmdInStoreHome", "RmdInCenter", "RmdInSearch", "RmdInUserRecommend"};

    @Override
    public void addTo(StandInServer server) {
        for (String scene : SCENES) {
            server.on("/recommendsvc/" + scene, request -> page(server, request, scene));
        }
        server.on("/homepage/RmdInHomeWaterfall", request -> page(server, request, "RmdInHomeWaterfall"));
        server.on("/recommend/RmdInGhhHomeWaterfall", request -> page(server, request, "RmdInGhhHomeWaterfall"));
        server.on("/recommend/RmdInCommunityWaterfall", request -> page(server, request, "RmdInCommunityWaterfall"));
        // a user's own posts, by uid
        server.on("/community/aggregatedContentList", request -> {
            JsonElement posts = server.data("recommend/updates.json").getAsJsonObject().get(request.param("uid", ""));
            JsonObject data = new JsonObject();
            data.add("list", posts == null ? new JsonArray() : posts);
            return StandInServer.ok(data);
        });
    }

    /**
     * Page "pagenum" (from 0) of "pagesize" entries among those meant for the scene (an entry with
     * no "scenes" list goes to every scene); a goods-detail page leaves out the product it shows.
     */
    private static JsonObject page(StandInServer server, StandInServer.Request request, String scene) throws Exception {
        int pageNum = Integer.parseInt(request.param("pagenum", "0"));
        int pageSize = Integer.parseInt(request.param("pagesize", "10"));
        String shownSku = request.param("skuid", "");
        JsonArray matching = new JsonArray();
        for (JsonElement element : server.data("recommend/feed.json").getAsJsonArray()) {
            JsonObject entry = element.getAsJsonObject();
            JsonArray scenes = entry.getAsJsonArray("scenes");
            if (scenes != null && !scenes.toString().contains("\"" + scene + "\"")) {
                continue;
            }
            if (!shownSku.isEmpty() && entry.toString().contains("\"skuid\":\"" + shownSku + "\"")) {
                continue;
            }
            matching.add(entry);
        }
        JsonArray rmdlist = new JsonArray();
        for (int i = pageNum * pageSize; i < Math.min(matching.size(), (pageNum + 1) * pageSize); i++) {
            rmdlist.add(matching.get(i));
        }
        JsonObject answer = StandInServer.refuse(0, "");
        answer.add("rmdlist", rmdlist);
        return answer;
    }
}
