package stubserver.paths;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import stubserver.StandInServer;

/**
 * The media part's paths: the material pool and SKU material pages, the short-link service, the mini program
 * code and the materials' pictures.
 */
public final class MediaPaths implements StandInServer.Paths {

    @Override
    public void addTo(StandInServer server) {
        // form fields pageNum/pageSize (from 1) and poolId
        server.on("/mmzstore/material/queryMaterialPool.do", request -> StandInServer.ok(page(server,
                "poolId", request.param("poolId", ""), request.param("pageNum", "1"), request.param("pageSize", "10"))));
        // JSON body pageNo/pageSize (from 1) and skuIds
        server.on("/mmzstore/material/querySkuMaterial.do", request -> {
            JsonArray all = new JsonArray();
            JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
            JsonElement skuIds = body.get("skuIds");
            for (JsonElement skuId : skuIds == null ? new JsonArray() : skuIds.getAsJsonArray()) {
                all.addAll(page(server, "skuId", skuId.getAsString(), "1", "1000"));
            }
            int pageNo = body.get("pageNo").getAsInt();
            int pageSize = body.get("pageSize").getAsInt();
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
                page.add(all.get(i));
            }
            return StandInServer.ok(page);
        });
        // form field url; answers {"data": short link}, empty data for no url
        server.on("/api/v1/convert", request -> {
            String url = request.param("url", "");
            JsonObject answer = new JsonObject();
            answer.addProperty("data", url.isEmpty() ? "" : "https://s.example/" + Integer.toHexString(url.hashCode()));
            return answer;
        });
        // the mini program code of a scene: the same small picture for every scene, for the materials' app and the
        // share poster's default mini program (ShareHelper.buildMiniProgramCodeUrl)
        for (String app : new String[] {"YOUR_APP_ID", "hzw_mall"}) {
            server.on("/out/" + app + "/wxa/getwxacodeunlimit", request -> request.param("scene", "").isEmpty()
                    ? StandInServer.refuse(41030, "invalid scene") : PICTURE);
        }
        // the pictures the materials show
        JsonArray materials;
        try {
            materials = server.data("media/materials.json").getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement material : materials) {
            for (JsonElement detail : material.getAsJsonObject().getAsJsonArray("detailList")) {
                if (detail.getAsJsonObject().get("type").getAsInt() == 2) {
                    URI picture = URI.create(detail.getAsJsonObject().get("content").getAsString());
                    server.on(picture.getHost() + picture.getPath(), request -> PICTURE);
                }
            }
        }
    }

    /** A 1x1 BMP picture; all its bytes are ASCII, so the server's text answer carries it unchanged. */
    static final String PICTURE = new String(new char[]{'B', 'M', 58, 0, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0,
            40, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0x13, 0x0B, 0, 0, 0x13, 0x0B, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0x40, 0x70, 0x20, 0});

    private static JsonArray page(StandInServer server, String field, String value, String pageNum, String pageSize) throws Exception {
        JsonArray matching = new JsonArray();
        for (JsonElement element : server.data("media/materials.json").getAsJsonArray()) {
            if (value.equals(element.getAsJsonObject().get(field).getAsString())) {
                matching.add(element);
            }
        }
        int num = Integer.parseInt(pageNum);
        int size = Integer.parseInt(pageSize);
        JsonArray page = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(matching.size(), num * size); i++) {
            page.add(matching.get(i));
        }
        return page;
    }
}
