/*
 * Fetches feed pages from StandInServer through the RecommendService that ApiClient creates, and
 * turns each raw JSON entry into a card model with AdapterPositionHelper.parseItem. The first test
 * checks the card types on a goods-detail page, that the shown sku is absent, and that the next
 * page is short. The second checks that parseItem returns null for entries it cannot use, and
 * checks the helper's count and distance formatting.
 */
package recommend;

import com.google.gson.JsonObject;
import com.quarinex.component.function.net.ApiClient;
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel;
import com.quarinex.component.recommend.model.RecommendModel;
import com.quarinex.component.recommend.model.RecommendRespModel2;
import com.quarinex.component.recommend.model.RecommendType;
import com.quarinex.component.recommend.model.StaggerChannelInfoWrapModel;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import recommend.service.RecommendService;
import recommend.util.AdapterPositionHelper;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The feed's pages: fetched through RecommendService from the stand-in server, parsed into cards. */
public class RecommendFeedDataTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.startInProcess();
    }

    private static RecommendRespModel2 page(RecommendType type, int page, String skuId) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("pagenum", String.valueOf(page));
        params.put("pagesize", "10");
        params.put("skuid", skuId);
        // The feed type's value is the last path segment of the request url.
        String url = String.format("https://recommend.example/recommendsvc/%s", type.getValue());
        RecommendService service = ApiClient.create(RecommendService.class);
        // getRecommendInfo2 is a Kotlin suspend function. From Java it is called with the
        // continuation that runBlocking supplies, and runBlocking blocks until the result arrives.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.getRecommendInfo2(url, params, continuation));
    }

    @Test
    public void goodsDetailPagesParseIntoCardsWithoutTheShownProduct() throws Exception {
        List<Object> items = new ArrayList<>();
        for (JsonObject entry : page(RecommendType.REC_GOODSDETAIL, 0, "100101").getRmdlist()) {
            items.add(AdapterPositionHelper.INSTANCE.parseItem(entry));
        }
        // One card per entry, so the first page came back holding its full page size of 10.
        assertEquals(10, items.size());
        assertTrue(items.get(1) instanceof InnerAdvertProductWrapModel);
        assertTrue(items.get(4) instanceof StaggerChannelInfoWrapModel);
        for (Object item : items) {
            if (item instanceof RecommendModel) {
                // The goods-detail feed must not recommend the product being viewed, skuid 100101.
                assertFalse("100101".equals(((RecommendModel) item).getSkuid()));
            }
        }
        RecommendModel video = (RecommendModel) items.get(3);
        assertEquals("婴儿湿巾 80抽x6包", video.getSkuname());
        assertTrue(video.shortVideoProduct());
        // the rest is one short page: fewer than 6 entries, so the feed stops there
        assertTrue(page(RecommendType.REC_GOODSDETAIL, 1, "100101").getRmdlist().size() < 6);
    }

    @Test
    public void unknownOrEmptyEntriesAreLeftOut() {
        JsonObject unknown = new JsonObject();
        unknown.addProperty("moduleId", "12345");
        unknown.add("data", new com.google.gson.JsonArray());
        // An entry with an unknown module id and empty data yields null, and so does an object
        // with no fields at all.
        assertNull(AdapterPositionHelper.INSTANCE.parseItem(unknown));
        assertNull(AdapterPositionHelper.INSTANCE.parseItem(new JsonObject()));
        // 12345 is shown to one decimal in units of ten thousand, as 1.2 followed by 万.
        assertEquals("1.2万", AdapterPositionHelper.INSTANCE.formatCount(12345));
        // A negative distance gives an empty string, and 1500 gives 1.5km.
        assertEquals("", AdapterPositionHelper.INSTANCE.formatDistance(-1));
        assertEquals("1.5km", AdapterPositionHelper.INSTANCE.formatDistance(1500));
    }
}
