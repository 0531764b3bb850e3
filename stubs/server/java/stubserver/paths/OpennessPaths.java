package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StandInServer;

/**
 * The openness part's paths: the message center's sessions, unread count and read state, the
 * open-role (shopkeeper) check, the share-earn product detail, the share-to-earn home's floors
 * (zbHome), CMS settings and new-person gift, the recommend tab's product pool, hot-sale, for-you
 * and category search pages, over openness/notices.json, products.json, zbhome.json, home.json
 * and tabs.json (and search/products.json for the detail of a search product). The user is the uid cookie.
 */
public final class OpennessPaths implements StandInServer.Paths {
    /** msgType -> unread messages the user has read since the server started */
    private static final Map<String, Integer> READ = new ConcurrentHashMap<>();

    @Override
    public void addTo(StandInServer server) {
        // Sessions newest first; a session's unread count less what was reported read.
        server.on("msgbox.mallapi.example/msgbox-web/outer/msgBoxInterface/queryNoticeHomeMsgList.do", request -> {
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonElement item : server.data("openness/notices.json").getAsJsonArray()) {
                JsonObject session = item.getAsJsonObject().deepCopy();
                String type = session.get("msgType").getAsString();
                int unread = Math.max(0, session.remove("unread").getAsInt() - READ.getOrDefault(type, 0));
                session.addProperty("msgTypeUnreadCount", String.valueOf(unread));
                sessions.add(session);
            }
            sessions.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return StandInServer.ok(sessions);
        });
        // Reports one message type read.
        server.on("msgbox.mallapi.example/msgbox-web/outer/msgBoxInterface/reportReadMsgListRead.do", request -> {
            String type = request.param("msgType", "");
            for (JsonElement item : server.data("openness/notices.json").getAsJsonArray()) {
                if (item.getAsJsonObject().get("msgType").getAsString().equals(type)) {
                    READ.put(type, item.getAsJsonObject().get("unread").getAsInt());
                    return StandInServer.ok(true);
                }
            }
            return StandInServer.refuse(2, "unknown msgType " + type);
        });
        // Whether the signed-in user is a shopkeeper; 1024 when nobody is signed in.
        server.on("social.mallapi.example/shequn-socialrecruit/web/c/v1/is-shopkeeper", request -> {
            String uid = request.cookies.getOrDefault("uid", "");
            if (uid.isEmpty()) {
                return StandInServer.refuse(1024, "未登录");
            }
            return StandInServer.ok(contains(server.data("openness/home.json").getAsJsonObject().getAsJsonArray("shopkeepers"), uid));
        });
        // A product's detail by its id (pid), with the share and self-buy prices and commissions; else a product of
        // search/products.json: its name, global mark and price (as the share price, no commission).
        server.on("item.mall.example/item/comm", request -> {
            String pid = request.param("pid", "");
            for (JsonElement product : server.data("openness/products.json").getAsJsonArray()) {
                if (product.getAsJsonObject().get("skuid").getAsString().equals(pid)) {
                    return product;
                }
            }
            for (JsonElement element : server.data("search/products.json").getAsJsonArray()) {
                JsonObject product = element.getAsJsonObject();
                if (product.get("skuId").getAsString().equals(pid)) {
                    JsonObject detail = new JsonObject();
                    detail.addProperty("skuid", pid);
                    detail.add("skutitle", product.get("name"));
                    detail.add("name", product.get("name"));
                    detail.add("price", product.get("price"));
                    detail.addProperty("is_global", product.get("global").getAsBoolean() ? 1 : 0);
                    JsonObject share = new JsonObject();
                    share.addProperty("price", product.get("price").getAsString());
                    detail.add("commission_share", share);
                    return detail;
                }
            }
            return StandInServer.refuse(404, "no product " + pid);
        });
        // The unread messages of all sessions, less what was reported read.
        server.on("msgbox.mallapi.example/msgbox-web/outer/msgBoxInterface/queryNoticeHomeUnReadCount.do", request -> {
            int unread = 0;
            for (JsonElement item : server.data("openness/notices.json").getAsJsonArray()) {
                String type = item.getAsJsonObject().get("msgType").getAsString();
                unread += Math.max(0, item.getAsJsonObject().get("unread").getAsInt() - READ.getOrDefault(type, 0));
            }
            return StandInServer.ok(unread);
        });
        // The share-earn home's page settings and floors.
        server.on("cms.mallapi.example/publish/998/zbHome.json", request -> StandInServer.ok(server.data("openness/zbhome.json")));
        server.on("cms.mallapi.example/publish/998/2024mmzhome.json",
                request -> server.data("openness/home.json").getAsJsonObject().get("cms"));
        // The gift shows to everyone who has not taken it yet.
        server.on("social.mallapi.example/shequn-socialrecruit/web/c/v1/user-task/status", request -> {
            JsonObject home = server.data("openness/home.json").getAsJsonObject();
            JsonObject gift = home.getAsJsonObject("gift").deepCopy();
            gift.addProperty("show", !contains(home.getAsJsonArray("giftTakers"), request.cookies.getOrDefault("uid", "")));
            return StandInServer.ok(gift);
        });
        // The recommend tab's product pool pages: the products of the named pools (comma list), by page.
        server.on("tfcontent.mallapi.example/content/GetCommodityPoolInfoForShareV3", request -> {
            JsonObject pools = server.data("openness/tabs.json").getAsJsonObject().getAsJsonObject("pools");
            JsonArray products = new JsonArray();
            for (String poolId : request.param("poolIds", "").split(",")) {
                if (pools.has(poolId)) {
                    products.addAll(pools.getAsJsonArray(poolId));
                }
            }
            return StandInServer.ok(page(products, request));
        });
        // The recommend tab's hot-sale list, by page.
        server.on("broker.mallapi.example/broker/openHotSaleManage/queryOpenHotSaleDataList.do",
                request -> StandInServer.ok(page(server.data("openness/tabs.json").getAsJsonObject().getAsJsonArray("hot"), request)));
        // The recommend tab's category search page.
        server.on("ase.mallapi.example/ase-web/share/queryShareProductIndexAndPm.do",
                request -> searchProducts(server, com.google.gson.JsonParser.parseString(request.param("wd", "{}")).getAsJsonObject()));
        // The V2 home's product tab, by page.
        server.on("ase.mallapi.example/ase-web/optimal/queryProduct.do",
                request -> StandInServer.ok(page(server.data("openness/tabs.json").getAsJsonObject().getAsJsonArray("products"), request)));
        // The recommend tab's products for you, by page.
        server.on("recommend.mallapi.example/recommendsvc/RmdInCustom",
                request -> StandInServer.ok(page(server.data("openness/tabs.json").getAsJsonObject().getAsJsonArray("recommend"), request)));
    }

    /**
     * The search page's products: those of the request's categories (wd.categoryIds), sorted by
     * the first wd.sortInfos field, highest first, from wd.start, wd.rows of them.
     */
    private static JsonObject searchProducts(StandInServer server, JsonObject wd) throws java.io.IOException {
        List<String> categories = new ArrayList<>();
        wd.getAsJsonArray("categoryIds").forEach(id -> categories.add(id.getAsString()));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement product : server.data("openness/tabs.json").getAsJsonObject().getAsJsonArray("search")) {
            if (categories.contains(product.getAsJsonObject().get("categoryId").getAsString())) {
                hits.add(product.getAsJsonObject());
            }
        }
        JsonArray sorts = wd.getAsJsonArray("sortInfos");
        if (sorts != null && sorts.size() > 0) {
            String field = sorts.get(0).getAsJsonObject().get("sortField").getAsString().replace("Temp", "");
            hits.sort((a, b) -> Double.compare(b.get(field).getAsDouble(), a.get(field).getAsDouble()));
        }
        JsonArray rows = new JsonArray();
        int start = wd.get("start").getAsInt();
        for (int i = start; i < Math.min(start + Integer.parseInt(wd.get("rows").getAsString()), hits.size()); i++) {
            rows.add(hits.get(i));
        }
        JsonObject products = new JsonObject();
        products.addProperty("count", hits.size());
        products.add("rows", rows);
        JsonObject content = new JsonObject();
        content.add("products", products);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("content", content);
        return answer;
    }

    /** The items of page pageNo (from 1) of pageSize items. */
    private static JsonArray page(JsonArray items, StandInServer.Request request) {
        int size = Integer.parseInt(request.param("pageSize", "10"));
        int from = (Integer.parseInt(request.param("pageNo", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, items.size()); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
