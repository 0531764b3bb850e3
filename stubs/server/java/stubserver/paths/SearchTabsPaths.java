/*
 * Serves four tab paths from one handler, each naming its list in search/tabs.json and the field
 * matched against keyStr; an empty keyStr matches nothing, and a start beyond the matches gives an
 * empty page.
 */
package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.StandInServer;

/**
 * The mixed result page's shop, consultant, store and document tabs: one page (start, rows of the
 * request "wd") of the entries of search/tabs.json whose name holds its keyStr.
 */
public final class SearchTabsPaths implements StandInServer.Paths {

    @Override
    public void addTo(StandInServer server) {
        server.on("search.mall.example/ase-web/shop/queryShopIndex.do", request -> page(server, request, "shops", "storeName"));
        server.on("search.mall.example/ase-web/consultant/queryConsultantIndex.do", request -> page(server, request, "consultants", "name"));
        server.on("search.mall.example/ase-web/store/queryStoreIndex.do", request -> page(server, request, "stores", "shopName"));
        server.on("search.mall.example/ase-web/document/queryDocumentIndex.do", request -> page(server, request, "documents", "titleText"));
    }

    private static JsonObject page(StandInServer server, StandInServer.Request request, String list, String name) throws java.io.IOException {
        JsonObject wd = JsonParser.parseString(request.param("wd", "{}")).getAsJsonObject();
        String keyword = wd.has("keyStr") ? wd.get("keyStr").getAsString() : "";
        int start = wd.has("start") ? wd.get("start").getAsInt() : 0;
        int rows = wd.has("rows") ? wd.get("rows").getAsInt() : 10;
        JsonArray found = new JsonArray();
        for (JsonElement entry : server.data("search/tabs.json").getAsJsonObject().getAsJsonArray(list)) {
            if (!keyword.isEmpty() && entry.getAsJsonObject().get(name).getAsString().contains(keyword)) {
                found.add(entry);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + rows; i++) {
            page.add(found.get(i));
        }
        JsonObject content = new JsonObject();
        content.add("rows", page);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }
}
