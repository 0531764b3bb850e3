package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StandInServer;

/**
 * The search result page's own paths: the hot words shown with the results, and the services found
 * for the keyword; the cart count (by uid, with what was added to it); the content tab's results (the
 * contents whose name holds the keyword, of the types asked for, by page).
 */
public final class SearchResultPaths implements StandInServer.Paths {

    @Override
    public void addTo(StandInServer server) {
        server.on("search.mall.example/ase-web/main/queryHotWord.do", request -> {
            JsonObject content = new JsonObject();
            content.add("rows", server.data("search/result-hotwords.json"));
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        });
        server.on("bs.mall.example/search/serve/getBsBusinessInfo", request -> serves(server, request.param("keyword", "")));
        server.on("search.mall.example/ase-web/content/queryContentIndex.do",
                request -> contents(server, com.google.gson.JsonParser.parseString(request.param("wd", "{}")).getAsJsonObject()));
        server.on("api.mall.example/base/pub/asyn/cartnum", request -> {
            JsonObject carts = server.data("search/carts.json").getAsJsonObject();
            String uid = request.param("uid", "");
            JsonArray nums = (carts.has(uid) ? carts.get(uid) : carts.get("")).deepCopy().getAsJsonArray();
            // the mall cart (type 1) with what was added to this cart
            JsonObject mall = nums.get(0).getAsJsonObject();
            mall.addProperty("Num", mall.get("Num").getAsInt() + SearchPostalPaths.ADDED.getOrDefault(uid.isEmpty() ? request.param("visitkey", "") : uid, 0));
            JsonObject data = new JsonObject();
            data.add("CartNum", nums);
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
    }

    /** The services whose name holds the keyword (none for an empty one). */
    private static JsonObject serves(StandInServer server, String keyword) throws java.io.IOException {
        JsonArray list = new JsonArray();
        for (JsonElement serve : server.data("search/serves.json").getAsJsonArray()) {
            if (!keyword.isEmpty() && serve.getAsJsonObject().get("spuName").getAsString().contains(keyword)) {
                list.add(serve);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** One page (start, rows) of the contents whose name holds keyStr, of the resEntityType types when given. */
    private static JsonObject contents(StandInServer server, JsonObject wd) throws java.io.IOException {
        String keyword = wd.has("keyStr") ? wd.get("keyStr").getAsString() : "";
        String types = wd.has("resEntityType") ? wd.get("resEntityType").getAsString() : "";
        int start = wd.has("start") ? wd.get("start").getAsInt() : 0;
        int rows = wd.has("rows") ? wd.get("rows").getAsInt() : 10;
        JsonArray found = new JsonArray();
        for (JsonElement content : server.data("search/contents.json").getAsJsonArray()) {
            JsonObject row = content.getAsJsonObject();
            if (!keyword.isEmpty() && row.get("name").getAsString().contains(keyword)
                    && (types.isEmpty() || types.contains(row.get("type").getAsString()))) {
                found.add(row);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + rows; i++) {
            page.add(found.get(i));
        }
        JsonObject entitys = new JsonObject();
        entitys.add("rows", page);
        JsonObject content = new JsonObject();
        content.add("entitys", entitys);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }
}
