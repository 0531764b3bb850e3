/*
 * Sends tap and exposure events for the feed's cards through the app container's track proxy. Both
 * public methods use one private builder that fills the event's fields, then post a click, or an
 * exposure together with the card's view and position.
 */
package recommend.util

import android.view.View
import app.component.core.AppContainer
import app.track.Tracker
import com.quarinex.component.recommend.view.IRecommendListener

/**
 * Tap and exposure events of the feed's cards: the event id as block, the card's position, its
 * parameters and the host's page id (from the listener).
 */
object EventTracker {

    /**
     * Java callers also get an overload without cpm; cpm then goes in as an empty map.
     */
    @JvmStatic
    @JvmOverloads
    fun trackClick(clickId: String, position: Int, params: Map<String, String>?, cpm: Map<String, String>? = null,
                   listener: IRecommendListener?) {
        tracker(clickId, position, params, cpm, listener)?.postClickEvent()
    }

    @JvmStatic
    @JvmOverloads
    fun trackExposure(clickId: String, position: Int, params: Map<String, String>?, cpm: Map<String, String>? = null,
                      listener: IRecommendListener?, view: View?) {
        tracker(clickId, position, params, cpm, listener)?.postExposureEvent(view, position)
    }

    /**
     * Returns null, and the event is dropped, when the container, its track proxy or any builder
     * step gives null; a missing listener or page id becomes an empty page id.
     */
    private fun tracker(clickId: String, position: Int, params: Map<String, String>?, cpm: Map<String, String>?,
                        listener: IRecommendListener?): Tracker? =
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("005")
            ?.setPageId(listener?.getRecommendPageId() ?: "")
            ?.setBlockId(clickId)
            ?.setPositionId(position.toString())
            ?.setPositionParam(params ?: emptyMap())
            ?.setCpm(cpm ?: emptyMap())
}
