package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.StandInServer;

/**
 * The add-on items page (data in search/postal.json): the products in the chosen price tab (wd's priceTab "lo-hi"
 * in fen, empty for all) page by page with the tabs, a seller's postal bundle by popid, and adding to the cart (kept by cart).
 */
public final class SearchPostalPaths implements StandInServer.Paths {

    @Override
    public void addTo(StandInServer server) {
        server.on("search.mall.example/ase-web/postal/queryPostalProduct.do", request -> {
            JsonObject wd = JsonParser.parseString(request.param("wd", "{}")).getAsJsonObject();
            String tab = wd.has("priceTab") ? wd.get("priceTab").getAsString() : "";
            JsonObject all = new JsonObject();
            all.addProperty("rows", "1000");
            JsonArray inTab = new JsonArray();
            for (JsonElement row : SearchPaths.products(server, all).getAsJsonObject("content").getAsJsonObject("products").getAsJsonArray("rows")) {
                int price = row.getAsJsonObject().getAsJsonObject("promotion").getAsJsonArray("aggPriceLabels").get(0).getAsJsonObject().get("price").getAsInt();
                String[] range = (tab + "-").split("-", -1);
                if (tab.isEmpty() || price >= Integer.parseInt(range[0]) && (range[1].isEmpty() || price < Integer.parseInt(range[1]))) inTab.add(row);
            }
            int start = wd.has("start") ? wd.get("start").getAsInt() : 0;
            int rows = wd.has("rows") ? wd.get("rows").getAsInt() : 20;
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(inTab.size(), start + rows); i++) page.add(inTab.get(i));
            JsonObject products = new JsonObject();
            products.add("rows", page);
            JsonObject content = new JsonObject();
            content.add("products", products);
            content.add("priceTabs", server.data("search/postal.json").getAsJsonObject().get("tabs"));
            JsonObject answer = new JsonObject();
            answer.add("content", content);
            return answer;
        });
        server.on("cart.mall.example/promotion/PostalCartInfo", request -> {
            JsonObject bundles = server.data("search/postal.json").getAsJsonObject().getAsJsonObject("bundles");
            String popId = request.param("popid", "");
            return StandInServer.ok(bundles.has(popId) ? bundles.get(popId) : bundles.get(""));
        });
        server.on("cart.mall.example/modify/AddProductOnLine", request -> addToCart(request.param("p", ""), request.param("uid", "")));
        server.on("cart.mall.example/modify/AddProductOffLine", request -> addToCart(request.param("p", ""), request.param("visitkey", "")));
    }

    /** The count each cart (a uid's, or a guest's by visitkey) got while the server runs. */
    static final java.util.Map<String, Integer> ADDED = new java.util.concurrent.ConcurrentHashMap<>();

    /** p: "skuId|count|…"; a line without a sku is refused, another adds its count to that cart. */
    private static JsonObject addToCart(String line, String cart) {
        if (line.isEmpty() || line.startsWith("|")) return StandInServer.refuse(1, "商品不存在");
        ADDED.merge(cart, Integer.parseInt((line + "|1").split("\\|")[1]), Integer::sum);
        return StandInServer.ok(new JsonObject());
    }
}
