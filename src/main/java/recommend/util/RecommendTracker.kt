/*
 * Sends tap and exposure events for the feed's activity, channel, brand and group cards. Each
 * public overload puts its fields into a name-to-value map and hands it, with optional extra
 * params, to one private builder. The builder drops null values, merges the extras, and returns a
 * tracker set to the card's position. The overload then posts a click, or an exposure with the
 * card's view and position.
 */
package recommend.util

import android.view.View
import app.component.core.AppContainer
import app.track.Tracker

/**
 * Tap and exposure events of the feed's activity, channel, brand and group cards, by their data
 * source, texts and position.
 */
object RecommendTracker {

    /** A group card's product seen. */
    fun trackExposure(view: View?, title: String?, skuId: String?, position: Int, index: Int) =
        tracker(position, mapOf("title" to title, "skuid" to skuId, "index" to index.toString()))?.postExposureEvent(view, position)

    /** A group card's product tapped. */
    fun trackClick(title: String?, skuId: String?, position: Int, index: Int) =
        tracker(position, mapOf("title" to title, "skuid" to skuId, "index" to index.toString()))?.postClickEvent()

    /** A brand's recommendation text seen. */
    fun trackExposure(view: View?, recDesc: String?, rankId: String?, moduleId: String?, position: Int) =
        tracker(position, mapOf("recdesc" to recDesc, "rankid" to rankId, "moduleid" to moduleId))?.postExposureEvent(view, position)

    /**
     * Cards known only by their data source send just "datasource" plus any extra params; Java
     * callers also get an overload without params.
     */
    @JvmOverloads
    fun trackExposure(view: View?, dataSource: String?, position: Int, params: Map<String, String>? = null) =
        tracker(position, mapOf("datasource" to dataSource), params)?.postExposureEvent(view, position)

    @JvmOverloads
    fun trackClick(dataSource: String?, position: Int, params: Map<String, String>? = null) =
        tracker(position, mapOf("datasource" to dataSource), params)?.postClickEvent()

    /** An activity card seen: its source, title, type, link and style. */
    @JvmOverloads
    fun trackExposure(view: View?, dataSource: String?, title: String?, type: String?, link: String?, style: String?,
                      position: Int, params: Map<String, String>? = null) =
        tracker(position, activity(dataSource, title, type, link, style), params)?.postExposureEvent(view, position)

    @JvmOverloads
    fun trackClick(dataSource: String?, title: String?, type: String?, link: String?, style: String?, position: Int,
                   params: Map<String, String>? = null) =
        tracker(position, activity(dataSource, title, type, link, style), params)?.postClickEvent()

    /**
     * Shared by the activity card's exposure and click, so both events carry the same five keys.
     */
    private fun activity(dataSource: String?, title: String?, type: String?, link: String?, style: String?) =
        mapOf("datasource" to dataSource, "title" to title, "type" to type, "link" to link, "style" to style)

    /**
     * Returns null when the container, its track proxy or a builder step gives null, and nothing
     * is then posted.
     */
    private fun tracker(position: Int, values: Map<String, String?>, extra: Map<String, String>? = null): Tracker? {
        val params = HashMap<String, String>()
        // Null values are left out, so a card with no title sends no "title" key at all rather
        // than a null.
        values.forEach { (key, value) -> if (value != null) params[key] = value }
        // Extras go in last and win over a key of the same name. For example, values
        // {datasource=a, title=null} with extra {title=t} give {datasource=a, title=t}.
        extra?.let { params.putAll(it) }
        return AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("005")
            ?.setPositionId(position.toString())
            ?.setPositionParam(params)
    }
}
