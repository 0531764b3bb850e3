package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StandInServer;

/**
 * The search part's paths: the CMS hot/default-key files by their name, the hot-word file, the
 * suggestions for a keyword (product names and brands that hold it), the hot list, and the shops
 * and consultants recommended, the online store's navigation and its rankings, the product search.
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
        server.on("search.mall.example/ase-web/main/queryHotTopic.do", request -> hotTopics(server));
        server.on("search.mall.example/ase-web/shop/queryRecommendShop.do",
                request -> rows(server.data("search/recommend.json").getAsJsonObject().getAsJsonArray("shops")));
        server.on("search.mall.example/ase-web/main/queryTab.do", request -> mixedTabs(server, request.param("keyword", "")));
        server.on("cms.mall.example/publish/996/brand.json", request -> server.data("search/brands.json"));
        server.on("category2.store.example/category/GetTopSearchNav", request -> topNav(server, request.param("mapid", "12")));
        server.on("category2.store.example/category/GetSearchNavDetail", request -> navDetail(server, request.param("navid", "")));
        server.on("category2.store.example/category/GetCollection", request -> new JsonObject());
        server.on("rmd.mall.example/rmd/recommend/getRecommend.do", request -> "RMD_STORE_RANKSP".equals(request.param("scene", ""))
                ? storeRank(server, request.param("rankId", ""), Integer.parseInt(request.param("pagenum", "0")),
                        Integer.parseInt(request.param("pagesize", "20")))
                : recommend(server, request.param("scene", "")));
        server.on("cms.mall.example/publish/998/onlinestore.json", request -> server.data("search/onlinestore.json"));
        for (String path : new String[]{"product/queryProductIndexAndPm.do", "product/queryPopProductIndexAndPm.do", "pd/queryChannelProducts.do"}) {
            server.on("search.mall.example/ase-web/" + path,
                    request -> products(server, com.google.gson.JsonParser.parseString(request.param("wd", "{}")).getAsJsonObject()));
        }
        server.on("search.mall.example/ase-web/consultant/queryRecommendConsultant.do",
                request -> rows(server.data("search/recommend.json").getAsJsonObject().getAsJsonArray("consultants")));
    }

    /** The hot topics, each with its place by heat (sort, 1 the hottest). */
    private static JsonObject hotTopics(StandInServer server) throws java.io.IOException {
        JsonArray topics = server.data("search/hot-topics.json").getAsJsonArray().deepCopy();
        for (JsonElement topic : topics) {
            int place = 1;
            for (JsonElement other : topics) {
                if (other.getAsJsonObject().get("heat").getAsInt() > topic.getAsJsonObject().get("heat").getAsInt()) place++;
            }
            topic.getAsJsonObject().addProperty("sort", place);
        }
        return rows(topics);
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

    /** The first-level entries of a navigation (12 categories, 13 ages). */
    private static JsonObject topNav(StandInServer server, String mapId) throws java.io.IOException {
        JsonArray list = new JsonArray();
        JsonArray entries = server.data("search/category.json").getAsJsonObject().getAsJsonArray(mapId);
        if (entries != null) {
            for (JsonElement entry : entries) {
                JsonObject category = new JsonObject();
                category.add("id", entry.getAsJsonObject().get("id"));
                category.add("name", entry.getAsJsonObject().get("name"));
                list.add(category);
            }
        }
        JsonObject data = new JsonObject();
        data.add("categoryList", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** The sub-category groups of the entry with that id, in either navigation. */
    private static JsonObject navDetail(StandInServer server, String navId) throws java.io.IOException {
        JsonArray groups = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> nav : server.data("search/category.json").getAsJsonObject().entrySet()) {
            for (JsonElement entry : nav.getValue().getAsJsonArray()) {
                if (entry.getAsJsonObject().get("id").getAsString().equals(navId)) {
                    groups = entry.getAsJsonObject().getAsJsonArray("groups");
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("subCategoryList", groups);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /**
     * A category recommendation: one module (rank 20000, "guess you like" 50001, brand 30000) with
     * the products as items, each opening the product search for its name.
     */
    private static JsonObject recommend(StandInServer server, String scene) throws java.io.IOException {
        String moduleId = scene.endsWith("RANK") ? "20000" : scene.endsWith("CNXH") ? "50001" : "30000";
        JsonArray items = new JsonArray();
        for (JsonElement element : server.data("search/products.json").getAsJsonArray()) {
            JsonObject product = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            String name = moduleId.equals("30000") ? product.get("brand").getAsString() : product.get("name").getAsString();
            item.addProperty("name", name);
            item.addProperty("link", "https://w.mall.example?cmd=velletro&keyword=" + name);
            JsonArray data = new JsonArray();
            data.add(item);
            JsonObject module = new JsonObject();
            module.addProperty("moduleId", moduleId);
            module.add("data", data);
            items.add(module);
        }
        JsonObject answer = new JsonObject();
        answer.add("rmdlist", items);
        return answer;
    }

    /**
     * A page of a store ranking: the products its entry in search/category.json lists, in that order, with their price
     * in fen and a month's sales that falls with the rank.
     */
    private static JsonObject storeRank(StandInServer server, String rankId, int page, int pageSize) throws java.io.IOException {
        JsonArray skus = new JsonArray();
        for (JsonElement entry : server.data("search/category.json").getAsJsonObject().getAsJsonArray("store")) {
            for (JsonElement group : entry.getAsJsonObject().getAsJsonArray("groups")) {
                if (group.getAsJsonObject().get("id").getAsString().equals(rankId)) {
                    skus = group.getAsJsonObject().getAsJsonArray("skus");
                }
            }
        }
        JsonArray items = new JsonArray();
        for (int i = page * pageSize; i < Math.min(skus.size(), (page + 1) * pageSize); i++) {
            for (JsonElement element : server.data("search/products.json").getAsJsonArray()) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("skuId").getAsString().equals(skus.get(i).getAsString())) {
                    JsonObject item = new JsonObject();
                    item.add("skuId", product.get("skuId"));
                    item.add("skuName", product.get("name"));
                    item.add("sellprice", product.get("price"));
                    item.addProperty("monthSales", 500 - 100 * i);
                    items.add(item);
                }
            }
        }
        JsonObject module = new JsonObject();
        module.add("data", items);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject answer = new JsonObject();
        answer.add("rmdlist", modules);
        return answer;
    }

    /**
     * A page of the product search (wd: the request as JSON): the products whose name or brand holds keyStr and,
     * with categoryIds, those the sub-category or node (its second id: a store, supermarket or channel one) lists in search/category.json;
     * a shop's (selfShopId, else skuCooperatorId) or a channel's (channelsource) only; of those, the ones with every property value
     * chosen (skuMetaAttrs, "propertyId_value"); start and rows choose the page. metaAttrs: the properties (-1 category, 55 brand,
     * 56 tags) with the values of the products before that choice.
     */
    static JsonObject products(StandInServer server, JsonObject wd) throws java.io.IOException {
        String keyword = wd.has("keyStr") ? wd.get("keyStr").getAsString() : "";
        java.util.List<String> skus = null;
        if (wd.has("categoryIds") && wd.getAsJsonArray("categoryIds").size() > 1) {
            String subId = wd.getAsJsonArray("categoryIds").get(1).getAsString();
            skus = new java.util.ArrayList<>();
            for (java.util.Map.Entry<String, JsonElement> nav : server.data("search/category.json").getAsJsonObject().entrySet()) {
                for (JsonElement entry : nav.getValue().getAsJsonArray()) for (JsonElement group : entry.getAsJsonObject().getAsJsonArray("groups")) {
                    JsonArray listed = group.getAsJsonObject().has("nodeList") ? group.getAsJsonObject().getAsJsonArray("nodeList").deepCopy() : new JsonArray();
                    listed.add(group);
                    for (JsonElement node : listed) {
                        if (node.getAsJsonObject().get("id").getAsString().equals(subId) && node.getAsJsonObject().has("skus")) {
                            for (JsonElement sku : node.getAsJsonObject().getAsJsonArray("skus")) skus.add(sku.getAsString());
                        }
                    }
                }
            }
        }
        String shop = text(wd, "selfShopId").isEmpty() ? text(wd, "skuCooperatorId") : text(wd, "selfShopId");
        String channel = text(wd, "channelsource");
        JsonArray chosen = wd.has("skuMetaAttrs") ? wd.getAsJsonArray("skuMetaAttrs") : new JsonArray();
        java.util.Map<String, java.util.Set<String>> facets = new java.util.LinkedHashMap<>();
        JsonArray found = new JsonArray();
        for (JsonElement element : server.data("search/products.json").getAsJsonArray()) {
            JsonObject product = element.getAsJsonObject();
            boolean named = product.get("name").getAsString().contains(keyword) || product.get("brand").getAsString().contains(keyword);
            boolean listed = named && (skus == null || skus.contains(product.get("skuId").getAsString()))
                    && (shop.isEmpty() || shop.equals(text(product, "shop")))
                    && (channel.isEmpty() || product.has("channels") && product.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(channel)));
            java.util.Map<String, JsonArray> values = new java.util.LinkedHashMap<>();
            for (String id : new String[]{"-1", "55"}) values.put(id, new JsonArray());
            values.get("-1").add(product.get("category"));
            values.get("55").add(product.get("brand"));
            values.put("56", product.getAsJsonArray("tags"));
            boolean picked = true;
            for (JsonElement choice : chosen) {
                String[] pair = choice.getAsString().split("_", 2);
                picked &= pair.length == 2 && values.containsKey(pair[0]) && values.get(pair[0]).contains(new com.google.gson.JsonPrimitive(pair[1]));
            }
            if (listed) {
                values.forEach((id, list) -> list.forEach(value -> facets.computeIfAbsent(id, k -> new java.util.LinkedHashSet<>()).add(value.getAsString())));
            }
            if (listed && picked) {
                JsonObject row = new JsonObject();
                row.add("skuId", product.get("skuId"));
                row.add("skuTitle", product.get("name"));
                row.add("specification", product.get("specification"));
                row.addProperty("hasStock", true);
                JsonObject price = new JsonObject();
                price.add("price", product.get("price"));
                JsonArray prices = new JsonArray();
                prices.add(price);
                JsonObject promotion = new JsonObject();
                promotion.add("aggPriceLabels", prices);
                promotion.add("pmprice", product.get("price"));
                row.add("promotion", promotion);
                found.add(row);
            }
        }
        // sorted by price when the request asks (flag true: highest first)
        JsonArray sorts = wd.has("sortInfos") && wd.get("sortInfos").isJsonArray() ? wd.getAsJsonArray("sortInfos") : new JsonArray();
        if (sorts.size() > 0 && "skuItemPmPrice".equals(sorts.get(0).getAsJsonObject().get("sortField").getAsString())) {
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            found.forEach(sorted::add);
            java.util.Comparator<JsonElement> byPrice = java.util.Comparator.comparingDouble(
                    row -> row.getAsJsonObject().getAsJsonObject("promotion").get("pmprice").getAsDouble());
            sorted.sort(sorts.get(0).getAsJsonObject().get("flag").getAsBoolean() ? byPrice.reversed() : byPrice);
            found = new JsonArray();
            sorted.forEach(found::add);
        }
        int start = wd.has("start") ? wd.get("start").getAsInt() : 0;
        int rows = wd.has("rows") ? Integer.parseInt(wd.get("rows").getAsString()) : 10;
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + rows); i++) page.add(found.get(i));
        JsonObject products = new JsonObject();
        products.addProperty("count", found.size());
        products.add("rows", page);
        JsonArray metaAttrs = new JsonArray();
        String[][] names = {{"-1", "分类"}, {"55", "品牌"}, {"56", "规格"}};
        for (String[] property : names) {
            if (!facets.containsKey(property[0])) continue;
            JsonObject meta = new JsonObject();
            meta.addProperty("propertyId", property[0]);
            meta.addProperty("propertyName", property[1]);
            JsonArray items = new JsonArray();
            for (String value : facets.get(property[0])) {
                JsonObject item = new JsonObject();
                item.addProperty("valueId", value);
                item.addProperty("valueName", value);
                items.add(item);
            }
            meta.add("metaAttItems", items);
            metaAttrs.add(meta);
        }
        JsonObject content = new JsonObject();
        content.add("products", products);
        content.add("metaAttrs", metaAttrs);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /**
     * The tabs of the mixed result page: products when a product holds the keyword, the shops, the contents when one of
     * search/contents.json holds it, the activities (an H5 tab with its search url) when an activity name holds it.
     */
    private static JsonObject mixedTabs(StandInServer server, String keyword) throws java.io.IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement element : server.data("search/products.json").getAsJsonArray()) {
            JsonObject product = element.getAsJsonObject();
            if (!keyword.isEmpty() && (product.get("name").getAsString().contains(keyword)
                    || product.get("brand").getAsString().contains(keyword))) {
                rows.add(tab("商品", 1, true));
                break;
            }
        }
        rows.add(tab("店铺", 5, rows.size() == 0));
        for (JsonElement content : server.data("search/contents.json").getAsJsonArray()) {
            if (!keyword.isEmpty() && content.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                rows.add(tab("内容", 11, false));
                break;
            }
        }
        for (JsonElement activity : server.data("search/tabs.json").getAsJsonObject().getAsJsonArray("activities")) {
            if (!keyword.isEmpty() && activity.getAsString().contains(keyword)) {
                JsonObject tab = tab("活动", 3, false);
                tab.addProperty("url", "https://w.mallhub.example/so/home/result/active?refresh=no&key="
                        + java.net.URLEncoder.encode(keyword, "UTF-8"));
                rows.add(tab);
                break;
            }
        }
        return rows(rows);
    }

    private static JsonObject tab(String title, int type, boolean select) {
        JsonObject tab = new JsonObject();
        tab.addProperty("title", title);
        tab.addProperty("type", type);
        tab.addProperty("select", select);
        return tab;
    }

    private static JsonObject rows(JsonArray rows) {
        JsonObject content = new JsonObject();
        content.add("rows", rows);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        return answer;
    }
}
