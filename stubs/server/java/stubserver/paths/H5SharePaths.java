package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StandInServer;

/** The h5 and share parts' paths: a web page, the lucky wheel, the sharer's key, a shared video and the long text's products. */
public final class H5SharePaths implements StandInServer.Paths {
    /** The spins taken, by day, uid and campaign (kept while the server runs). */
    private final Map<String, Integer> spins = new ConcurrentHashMap<>();
    /** The spins a user has of each campaign a day. */
    private static final int SPINS_A_DAY = 3;

    @Override
    public void addTo(StandInServer server) {
        // A page whose link asks the app, through the JS bridge, to open the home screen.
        server.on("/h5/page.html", request -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Stand-in page</title></head>"
                + "<body><a href=\"javascript:localjs.invokeNativeMethod(JSON.stringify({targetClass:'com.quarinex.component.h5.HZWJsHandler',"
                + "methodName:'openRouter',methodArgsTypes:'c,b',parm:[{parmKey:'key_router_cmd',parmValue:'kwhome',parmClass:'s'}]}))\">Home</a>"
                + "</body></html>");
        // A wheel of four prizes for any campaign id, three spins a day.
        server.on("activity.shop.example/turntable/info", request -> {
            JsonArray rewards = new JsonArray();
            for (int i = 1; i <= 4; i++) {
                JsonObject reward = new JsonObject();
                reward.addProperty("reward_name", "Prize " + i);
                reward.addProperty("coc_id", request.param("cid", ""));
                reward.addProperty("coc_reward_id", String.valueOf(i));
                rewards.add(reward);
            }
            JsonObject data = new JsonObject();
            // The chances left today: SPINS_A_DAY, less the spins the lottery below has counted for this user and campaign.
            String spun = today(request.cookies.getOrDefault("uid", ""), request.param("cid", ""));
            data.addProperty("user_day_chance", Math.max(0, SPINS_A_DAY - spins.getOrDefault(spun, 0)));
            data.add("reward", rewards);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "1001");
            answer.add("data", data);
            return answer;
        });
        // A spin of a signed-in user (uid cookie) wins the campaign's prize of its number; a fourth that day is refused.
        server.on("activity.shop.example/turntable/lottery", request -> {
            String uid = request.cookies.getOrDefault("uid", "");
            JsonObject answer = new JsonObject();
            int spin = uid.isEmpty() ? 0 : spins.merge(today(uid, request.param("cocId", "")), 1, Integer::sum);
            answer.addProperty("code", spin == 0 ? "1024" : spin > SPINS_A_DAY ? "2001" : "1001");
            answer.addProperty("message", spin == 0 ? "请先登录" : spin > SPINS_A_DAY ? "今日抽奖次数已用完" : "");
            if (spin >= 1 && spin <= SPINS_A_DAY) answer.addProperty("component_reward_id", String.valueOf(spin));
            return answer;
        });
        // The sharer's key: the signed-in uid and the shared link id, so one sharer's link always gets one key.
        server.on("backend.shop.example/share/commercialInterface/getKey.do", request ->
                StandInServer.ok(Integer.toHexString((request.param("uid", "") + "|" + request.param("linkcontentid", "")).hashCode())));
        // A shared video's file, as the share panel's save-video channel downloads it.
        server.on("/share/video.mp4", request -> "stand-in video " + request.host);
        // A long text stored under a short id (the mini-program scene has a length limit): the same text, the same id.
        server.on("codes.shop.example/service/coded-string", request -> {
            JsonObject code = new JsonObject();
            code.addProperty("id", Integer.toHexString(request.param("data", "").hashCode()));
            return StandInServer.ok(code);
        });
        // The long-text share's products: one per sku id asked for, with its title, price in cents and buying link.
        server.on("products.shop.example/item/longtext", request -> {
            JsonArray products = new JsonArray();
            for (String sku : request.param("skuIds", "").split(",")) {
                JsonObject product = new JsonObject();
                product.addProperty("skuTitle", "Product " + sku);
                product.addProperty("pmprice", "1990");
                product.addProperty("purchaseLink", "https://w.shop.example/item/" + sku + ".html");
                products.add(product);
            }
            return StandInServer.ok(products);
        });
    }

    /** The key in spins of a user's spins of a campaign today. */
    private static String today(String uid, String campaign) {
        return LocalDate.now() + "|" + uid + "|" + campaign;
    }
}
