package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StandInServer;

/**
 * The search part's paths: the CMS hot/default-key files by their name, the hot-word file, the
 * suggestions for a keyword (product names and brands that hold it), the hot list, and the shops
 * and consultants recommended.
 */
public final class SearchPaths implements StandInServer.Paths {

    private static final String[] CMS_FILES = {"hot-default-key", "active-hot-default-key", "rent-hot-default-key",
            "serve-hot-default-key", "store-hot-default-key", "counseleor-hot-default-key", "shop-hot-default-key",
            "knowledge-hot-default-key", "dianpu-hot-default-key", "course-hot-default-key",
            "store-active-hot-default-key", "store-rent-hot-default-key", "store-serve-hot-default-key",
            "store-counseleor-hot-default-key"};

    @Override
    public void addTo(StandInServer server) {
        for (String name : CMS_FILES) {
            server.on("cms.mall.example/publish/996/" + name + ".json", request -> cmsFile(server, name));
        }
        server.on("cms.mall.example/publish/994/contentsearch.json", request -> cmsFile(server, "contentsearch"));
        server.on("cms.store.example/publish/982/config/hotword.json", request -> server.data("search/hotword.json"));

        server.on("search.mall.example/ase-web/main/queryAssociationalWord.do",
                request -> suggestions(server, request.param("keyword", ""), false));
        server.on("search.mall.example/ase-web/pregnant/queryAssociationalWord.do",
                request -> suggestions(server, request.param("keyword", ""), true));
        server.on("search.mall.example/ase-web/main/queryHotTopic.do",
                request -> rows(server.data("search/hot-topics.json").getAsJsonArray()));
        server.on("search.mall.example/ase-web/shop/queryRecommendShop.do",
                request -> rows(server.data("search/recommend.json").getAsJsonObject().getAsJsonArray("shops")));
        server.on("search.mall.example/ase-web/consultant/queryRecommendConsultant.do",
                request -> rows(server.data("search/recommend.json").getAsJsonObject().getAsJsonArray("consultants")));
    }

    /** A CMS file of search/cms.json by name; one the data lacks answers the general file. */
    private static JsonObject cmsFile(StandInServer server, String name) throws java.io.IOException {
        JsonObject files = server.data("search/cms.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.add("data", files.has(name) ? files.get(name) : files.get("hot-default-key"));
        return answer;
    }

    /**
     * Words for the text typed: each product whose name or brand holds it gives its name, with its
     * tags; hasGlobal when one of them is a global-purchase product. A question of eating marks
     * "canEat", the pregnancy suggestions mark "encyclopedia".
     */
    private static JsonObject suggestions(StandInServer server, String keyword, boolean pregnant) throws java.io.IOException {
        JsonArray rows = new JsonArray();
        boolean global = false;
        if (!keyword.isEmpty()) {
            for (JsonElement element : server.data("search/products.json").getAsJsonArray()) {
                JsonObject product = element.getAsJsonObject();
                String name = product.get("name").getAsString();
                if (name.contains(keyword) || product.get("brand").getAsString().contains(keyword)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("word", name);
                    row.add("tagList", product.get("tags"));
                    rows.add(row);
                    global |= product.get("global").getAsBoolean();
                }
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("hasGlobal", global);
        content.add("rows", rows);
        if (keyword.contains("能吃")) {
            content.addProperty("searchTag", "canEat");
        } else if (pregnant && !keyword.isEmpty()) {
            content.addProperty("searchTag", "encyclopedia");
        }
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject content = new JsonObject();
        content.add("rows", rows);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }
}
