package com.example.kwmodulesearch.fragment

import app.search.track.TrackUtil
import java.util.HashMap

object TrackExposureFunction : Function2<Int, Map<String, String>, Unit> {

    override fun invoke(type: Int, positionParam: Map<String, String>) {
        // TrackUtil takes a mutable copy. Type 0 picks the first event id; any other value picks
        // the second.
        val map: MutableMap<String, String> = HashMap()
        map.putAll(positionParam)
        TrackUtil.postResultClickEventId(if (type == 0) "280195" else "280196", map, "280136")
    }
}
