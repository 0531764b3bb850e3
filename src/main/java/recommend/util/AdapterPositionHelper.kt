package recommend.util

import android.content.Context
import android.os.SystemClock
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.quarinex.component.base.exts.dp
import com.quarinex.component.glide.GlideImageLoader
import com.google.gson.Gson
import com.quarinex.component.R
import com.google.gson.JsonObject
import com.quarinex.component.recommend.model.ExpertVideoModel
import com.quarinex.component.recommend.model.InnerAdvertActivityVideoWrapModel
import com.quarinex.component.recommend.model.InnerAdvertActivityWrapModel
import com.quarinex.component.recommend.model.InnerAdvertProductWrapModel
import com.quarinex.component.recommend.model.InnerSimilarWrapModel
import com.quarinex.component.recommend.model.KInnerAdvert
import com.quarinex.component.recommend.model.KStaggerActivity
import com.quarinex.component.recommend.model.KStaggerChannel
import com.quarinex.component.recommend.model.PolymerizationItem
import com.quarinex.component.recommend.model.RecommendCommentModel
import com.quarinex.component.recommend.model.RecommendCreatePostModel
import com.quarinex.component.recommend.model.RecommendCzjProduct
import com.quarinex.component.recommend.model.RecommendInnerComment
import com.quarinex.component.recommend.model.RecommendInnerHotSalesModel
import com.quarinex.component.recommend.model.RecommendInnerPageChannel
import com.quarinex.component.recommend.model.RecommendInnerServiceHelpActivity
import com.quarinex.component.recommend.model.RecommendInnerServiceProduct
import com.quarinex.component.recommend.model.RecommendInnerStoreModel
import com.quarinex.component.recommend.model.RecommendModel
import com.quarinex.component.recommend.model.RecommendServiceImageModel
import com.quarinex.component.recommend.model.RecommendServiceProduct
import com.quarinex.component.recommend.model.RecommendTrialReportModel
import com.quarinex.component.recommend.model.StaggerActivity1WrapModel
import com.quarinex.component.recommend.model.StaggerActivity2WrapModel
import com.quarinex.component.recommend.model.StaggerActivity3WrapModel
import com.quarinex.component.recommend.model.StaggerActivity4WrapModel
import com.quarinex.component.recommend.model.StaggerActivity5WrapModel
import com.quarinex.component.recommend.model.StaggerActivity6WrapModel
import com.quarinex.component.recommend.model.StaggerChannelInfoWrapModel
import com.quarinex.component.recommend.model.StaggerChannelPromotionWrapModel
import com.quarinex.component.recommend.model.StaggerCommonConfigWrapModel
import com.quarinex.component.recommend.model.StaggerSecKillWrapModel
import com.quarinex.component.recommend.model.StaggerShareEarnWrapModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Helpers of the feed's adapter and holders: turning a server entry into its item model, and the
 * number and distance texts the cards show.
 */
object AdapterPositionHelper {

    private val gson = Gson()

    /**
     * An entry is {"moduleId": ..., "data": [item, ...]}; the module says what its items are. An
     * entry of an unknown module, or with no item, gives null and is left out of the feed.
     */
    fun parseItem(entry: JsonObject): Any? {
        val moduleId = entry.get("moduleId")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        val data = entry.get("data")?.takeIf { it.isJsonArray }?.asJsonArray ?: return null
        val first = data.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return when (moduleId) {
            "10006" -> parse(first, RecommendModel::class.java).also { it.moduleId = moduleId }
            "1001" -> parse(first, RecommendServiceProduct::class.java)
            "1006" -> parse(first, RecommendInnerServiceHelpActivity::class.java).also { it.moduleId = moduleId }
            "1008" -> parse(first, RecommendServiceImageModel::class.java)
            "10009" -> InnerSimilarWrapModel(
                entry.get("skuId")?.asString,
                data.filter { it.isJsonObject }.map { parse(it.asJsonObject, RecommendModel::class.java) }
            )
            "10011" -> parse(first, RecommendCzjProduct::class.java).also { it.moduleId = moduleId }
            "10012" -> parse(first, RecommendInnerStoreModel::class.java).also { it.moduleId = moduleId }
            "10013" -> parse(first, RecommendInnerServiceProduct::class.java).also { it.moduleId = moduleId }
            "10020" -> parse(first, RecommendInnerPageChannel::class.java).also { it.moduleId = moduleId }
            "20000" -> parse(first, RecommendInnerHotSalesModel::class.java).also { it.moduleId = moduleId }
            "20022" -> StaggerSecKillWrapModel(moduleId, parse(first, PolymerizationItem::class.java))
            "20023" -> StaggerShareEarnWrapModel(moduleId, parse(first, PolymerizationItem::class.java))
            "20024" -> StaggerCommonConfigWrapModel(
                parse(first, PolymerizationItem::class.java),
                entry.get("mode")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            )
            "50004" -> parse(first, RecommendInnerComment::class.java).also { it.moduleId = moduleId }
            "50007" -> parse(first, ExpertVideoModel::class.java)
            "50009" -> parse(first, RecommendTrialReportModel::class.java)
            "50010" -> parse(first, RecommendCommentModel::class.java)
            "50011" -> parse(first, RecommendCreatePostModel::class.java)
            "70000" -> parseAdvert(moduleId, parse(first, KInnerAdvert::class.java))
            "80000" -> StaggerChannelInfoWrapModel(moduleId, parse(first, KStaggerChannel::class.java))
            "80001" -> StaggerChannelPromotionWrapModel(moduleId, parse(first, KStaggerChannel::class.java))
            "90000" -> StaggerActivity1WrapModel(moduleId, parse(first, KStaggerActivity::class.java))
            "90001" -> StaggerActivity2WrapModel(moduleId, parse(first, KStaggerActivity::class.java))
            "90002" -> StaggerActivity3WrapModel(moduleId, parse(first, KStaggerActivity::class.java))
            "90003" -> StaggerActivity4WrapModel(moduleId, parse(first, KStaggerActivity::class.java))
            "90004" -> StaggerActivity5WrapModel(moduleId, parse(first, KStaggerActivity::class.java))
            "90005" -> StaggerActivity6WrapModel(moduleId, parse(first, KStaggerActivity::class.java))
            else -> null
        }
    }

    /** adType "1" is a product advert, "3" an activity video, any other an activity picture. */
    private fun parseAdvert(moduleId: String, advert: KInnerAdvert): Any = when {
        advert.isTypeProduct() -> InnerAdvertProductWrapModel(moduleId, advert)
        advert.adType == "3" -> InnerAdvertActivityVideoWrapModel(moduleId, advert)
        else -> InnerAdvertActivityWrapModel(moduleId, advert)
    }

    private fun <T> parse(item: JsonObject, type: Class<T>): T = gson.fromJson(item, type)

    /**
     * A birthday "yyyy-MM-dd" as seconds since 1970; one that does not parse gives 0.
     */
    fun parseBirthday(birthday: String): Long {
        return try {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            format.isLenient = false
            (format.parse(birthday)?.time ?: 0L) / 1000
        } catch (e: Exception) {
            0L
        }
    }

    /** A count as the server sends it ("12", "12.0"), or 0. */
    fun toInt(value: String?): Int = value?.substringBefore(".")?.trim()?.toIntOrNull() ?: 0

    /** 9999 stays "9999"; from 10000 on it reads in 万 with one decimal, "1.2万". */
    fun formatCount(count: Int): String {
        if (count < 10000) return count.toString()
        val tenThousands = count / 1000 / 10.0
        return String.format(Locale.CHINA, "%.1f万", tenThousands).replace(".0万", "万")
    }

    /** Metres under 1000 as "800m", farther as "1.5km"; a negative distance is unknown and blank. */
    fun formatDistance(distance: Int): String = when {
        distance < 0 -> ""
        distance < 1000 -> "${distance}m"
        else -> String.format(Locale.CHINA, "%.1fkm", distance / 1000.0)
    }

    /** Sales as shown on a card: up to 9999 as they are, then in 万 ("1.2万"). */
    fun formatSoldNum(soldNum: Int): String = formatCount(soldNum)

    /** The grey a card's picture shows while it loads, alternating by position so neighbours differ. */
    fun getPlaceholder(position: Int): Int =
        if (position % 2 == 0) R.drawable.recommend_placeholder_1 else R.drawable.recommend_placeholder_2

    /** Glide options with that placeholder, also shown when the picture fails. */
    fun getRequestOptions(position: Int): RequestOptions =
        RequestOptions().placeholder(getPlaceholder(position)).error(getPlaceholder(position))

    /**
     * A card's picture at the column's width and the height its height/width ratio gives (square when the ratio
     * is missing), with rounded corners of [radius] dp and the position's placeholder.
     */
    fun loadImage(imageView: ImageView?, url: String?, heightWidthRate: String, radius: Int, itemWidth: Int, position: Int) {
        imageView ?: return
        val height = (itemWidth * (heightWidthRate.toFloatOrNull()?.takeIf { it > 0 } ?: 1f)).toInt()
        imageView.layoutParams?.let {
            it.width = itemWidth
            it.height = height
            imageView.layoutParams = it
        }
        GlideImageLoader.loadImage(imageView.context, url, imageView, itemWidth, height, radius.toFloat().dp.toInt(), getPlaceholder(position))
    }

    private var lastClickKey: String? = null
    private var lastClickTime = 0L

    /** Whether this channel/sku was tapped already within the last second (a second tap opens nothing). */
    fun isRepeatClick(context: Context?, channelId: String?, skuId: String?): Boolean {
        val key = "$channelId|$skuId"
        val now = SystemClock.elapsedRealtime()
        val repeat = key == lastClickKey && now - lastClickTime < 1000
        lastClickKey = key
        lastClickTime = now
        return repeat
    }
}
