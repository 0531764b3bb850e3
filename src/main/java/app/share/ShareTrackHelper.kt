package app.share

import app.component.core.AppContainer
import com.quarinex.kwmoduleshare.model.ShareEntity

/** The share panel's page event: what is shared (link, link type and id) goes to the tracker. */
object ShareTrackHelper {

    fun track(entity: ShareEntity) {
        val params = hashMapOf(
            "surl" to entity.originalLink.orEmpty(),
            "linktype" to entity.linkType.orEmpty(),
            "linkid" to entity.linkId.orEmpty()
        )
        AppContainer.getInstance()?.trackProxy?.beginTracker()
            ?.setBizType("005")
            ?.setBlockId("289100")
            ?.setPageParam(params)
            ?.postPageEvent()
    }
}
